/*
 * Binds a native HTTP module: initial loads "usphttp" and runs native init, setCallback routes
 * JPID_HTTP callbacks, deactivate runs native destroy, and objAlloc/objFree handle object ids.
 */
package com.huawei.usp;

public class UspHttp {
	public static final int JEN_UHTTP_MSG_REQ = 0;
	public static final int JEN_UHTTP_MSG_NEXT_REQ = 1;
	public static final int JEN_UHTTP_MSG_RSP = 2;
	public static final int JEN_UHTTP_NTY_CONNECT = 102;

	public static int initial() {
		UspSys.loadLibrary("usphttp");
		
		return init();
	}

	public static int setCallback(UspSysCb cb) {
		return UspSys.registerCallBack(UspPid.JPID_HTTP, cb);
	}	
	
	public static int deactivate() {
		return destroy();
	}		
	
	private static native int init();

	private static native int destroy();
	
	public static native int objAlloc(int instId, int httpId);
	
	public static native void objFree(int objId);
}
