/*
 * Wraps a native module for UspPid.JPID_STG: initial loads "uspstg" and then runs the native init,
 * while setCallback, loginAddPlugin and objAlloc/objFree reach its native side.
 */
package com.huawei.usp;

public class UspStg {
	public static int initial() {
		UspSys.loadLibrary("uspstg");
		return init();
	}
	
	public static int setCallback(UspSysCb cb) {
		return UspSys.registerCallBack(UspPid.JPID_STG, cb);
	}
	
	private static native int init();
	
	private static native int destroy();
	
	public static native int loginAddPlugin(int val);
	
	public static native int objAlloc(int instId, int type);
	
	public static native void objFree(int objId);
}
