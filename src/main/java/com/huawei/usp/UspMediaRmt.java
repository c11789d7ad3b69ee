/*
 * Wraps a native module for UspPid.JPID_MEDIA_RMT: initial loads "uspmediarmt" and runs the native
 * init, and setCallback routes its callbacks. The constants number the share and release request
 * and response messages and the IE tags they carry. Here destroy is public and called directly,
 * with no deactivate wrapper.
 */
package com.huawei.usp;

public class UspMediaRmt {
	public static final int JEN_UMEDIA_RMT_MSG_SHARE_ASSISTANT_REQ = 0;
	public static final int JEN_UMEDIA_RMT_MSG_SHARE_ASSISTANT_RSP = 1;
	public static final int JEN_UMEDIA_RMT_MSG_RELEASE_ASSISTANT_REQ = 2;
	public static final int JEN_UMEDIA_RMT_MSG_RELEASE_ASSISTANT_RSP = 3;
	
	public static final int JEN_UMEDIA_RMT_IE_ERR_REASON = 0;
	public static final int JEN_UMEDIA_RMT_IE_IP = 1;
	public static final int JEN_UMEDIA_RMT_IE_PORT = 2;
	public static final int JEN_UMEDIA_RMT_IE_ASSISTANT_VIEW = 3;
	

	public static int initial() {
		UspSys.loadLibrary("uspmediarmt");
		
		return init();
	}

	public static int setCallback(UspSysCb cb) {
		return UspSys.registerCallBack(UspPid.JPID_MEDIA_RMT, cb);
	}
	
	public static native int destroy();

	private static native int init();
	
	/**
	 * The parameters come as objId and then instId, whereas the other classes' objAlloc methods
	 * take instId first.
	 */
	public static native int objAlloc(int objId, int instId);
	
	public static native void objFree(int objId);
}
