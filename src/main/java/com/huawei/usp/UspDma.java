/*
 * Wraps a native module, addressed by UspPid.JPID_DMA, behind static entry points and the integer
 * codes exchanged with it. initial loads the "uspdma" library through UspSys and then runs the
 * native init, so it has to run before any other native call here. setCallback routes that pid's
 * callbacks to a UspSysCb. The constants give error codes, IE tags for message payloads, message
 * and notification numbers, and upgrade outcome values, while objAlloc and objFree manage native
 * object ids.
 */
package com.huawei.usp;

public class UspDma {
	/**
	 * Zero means success and the failure codes fall in the 400s and 500s; 504 is declared after
	 * 505 and 506, and 501 and 502 after those, so match codes by name rather than by their
	 * position in the list.
	 */
	public static final int JEN_UDMA_ERR_SUCC = 0;
	public static final int JEN_UDMA_ERR_REG_FAILED = 400;
	public static final int JEN_UDMA_ERR_CONN_FAILED = 401;
	public static final int JEN_UDMA_ERR_UNKOWN_ERR = 402;
	public static final int JEN_UDMA_ERR_CONF_INVALID_REQ = 403;
	public static final int JEN_UDMA_ERR_CONN_TIMEOUT = 404;
	public static final int JEN_UDMA_ERR_CONF_SERVER_IN_ERR = 500;
	public static final int JEN_UDMA_ERR_CONF_RETRY_LATER = 503;
	public static final int JEN_UDMA_ERR_ACCESSTOKEN_EXPIRED = 505;
	public static final int JEN_UDMA_ERR_APPKEY_INVALID = 506;
	public static final int JEN_UDMA_ERR_ACCESSTOKEN_INVALID = 504;

	public static final int JEN_UDMA_ERR_UNREG_USER = 501;
	public static final int JEN_UDMA_ERR_RMVED_USER = 502;
	public static final int JEN_UDMA_ERR_CONF_NETWORK_AUTH_FAILED = 511;
	public static final int JEN_UDMA_ERR_CONF_PWD_MISSED = 512;
	public static final int JEN_UDMA_ERR_CONF_RECONFIG_REQUEST = 513;
	public static final int JEN_UDMA_ERR_CONF_RECONFIG_CONFIRM_REQUEST = 514;
	public static final int JEN_UDMA_ERR_CONF_RECONFIG_CONFIRM_ACK = 515;
	public static final int JEN_UDMA_ERR_CONF_RECONFIG_REQUEST_NOTIFY = 516;
	public static final int JEN_UDMA_ERR_CONF_MSISDN_INVALID = 517;
	public static final int JEN_UDMA_ERR_START_USER_SWITCHED = 518;
	public static final int JEN_UDMA_ERR_CONF_TMP_DISABLED = 519;
	public static final int JEN_UDMA_ERR_CONF_OTP_INVALID = 520;
	public static final int JEN_UDMA_ERR_WAIT_USER_ACCEPT = 521;
	public static final int JEN_UDMA_ERR_WAIT_USER_ACCEPT_TIMEOUT = 522;
	
	
	/**
	 * IE tags name fields inside a message bundle, read through calls such as UspMessage.getUint
	 * or getString; they form a number space separate from the message codes, so IE tag 0 here and
	 * message 0 below do not clash.
	 */
	public static final int JEN_UDMA_IE_RESULT = 0;
	public static final int JEN_UDMA_IE_ERRCODE = 1;
	public static final int JEN_UDMA_IE_UPLOG_URI = 2;
	public static final int JEN_UDMA_IE_UPLOG_PATH = 3;
	public static final int JEN_UDMA_IE_UPGRADE_URI_STR = 4;
	public static final int JEN_UDMA_IE_UPGRADE_URI_MD5 = 5;
	public static final int JEN_UDMA_IE_UPGRADE_NEW_VER = 6;
	public static final int JEN_UDMA_IE_UPGRADE_URI_2_STR = 7;
	public static final int JEN_UDMA_IE_UPGRADE_URI_2_MD5 = 8;
	public static final int JEN_UDMA_IE_UPGRADE_FORCE_FLAG = 9;
	public static final int JEN_UDMA_IE_MSISDN = 10;
	public static final int JEN_UDMA_IE_OPT = 11;
	public static final int JEN_UDMA_IE_CURVERSION = 12;	
	
	public static final int JEN_UDMA_IE_UPGRADE_NONAUTH_RET = 13;	 			
	public static final int JEN_UDMA_IE_UPGRADE_NONAUTH_URL1 = 14; 	
	public static final int JEN_UDMA_IE_UPGRADE_NONAUTH_MD51 = 15;		
	public static final int JEN_UDMA_IE_UPGRADE_NONAUTH_URL2 = 16;		
	public static final int JEN_UDMA_IE_UPGRADE_NONAUTH_MD52 = 17;	
	public static final int JEN_UDMA_IE_UPGRADE_NONAUTH_TAG = 18;
	public static final int JEN_UDMA_IE_UPGRADE_NONAUTH_CHGDES = 19;
	public static final int JEN_UDMA_IE_UPGRADE_NONAUTH_NEW_VER = 20;
	public static final int JEN_UDMA_IE_UPGRADE_NONAUTH_RSP_ORDER = 21;
	
	/**
	 * Message numbers 0 to 9 are declared out of order (9 and 6 come before 2), and values from
	 * 100 up are notifications.
	 */
	public static final int JEN_UDMA_MSG_START_DM = 0; 
	public static final int JEN_UDMA_MSG_STOP_DM = 1;  
	public static final int JEN_UDMA_MSG_UPLOG_REQUEST = 4;  
	public static final int JEN_UDMA_MSG_UPLOG_RESULT = 5;   	
	public static final int JEN_UDMA_MSG_UPGRADE_NONAUTH = 9;
	public static final int JEN_UDMA_MSG_POST_UPGRADE = 6;
	public static final int JEN_UDMA_MSG_UPGRADE_CHECK = 2;   
	public static final int JEN_UDMA_MSG_UPGRADE_RESULT = 3;   
	public static final int JEN_UDMA_MSG_START_HTTPS_WITH_MSISDN = 7;
	public static final int JEN_UDMA_MSG_START_HTTPS_WITH_OPT = 8;
	public static final int JEN_UDMA_NTY_RESULT = 100;
	public static final int JEN_UDMA_NTY_UPGRADE_RET = 101;   
	
	/**
	 * Outcome values run 0 to 3, and UPGRADE_BUTT is 4, one past the last of them.
	 */
	public static final int JEN_UDMA_UPGRADE_VERSION_EXIST = 0;
	public static final int JEN_UDMA_UPGRADE_VERSION_NONEXIST = 1;
	public static final int JEN_UDMA_UPGRADE_SERVER_FAIL = 2;
	public static final int JEN_UDMA_UPGRADE_TIMEOUT = 3;
	public static final int JEN_UDMA_UPGRADE_BUTT = 4;

	
	/**
	 * The library is loaded before the native init so that init has something to bind to; init's
	 * result is returned unchanged.
	 */
	public static int initial() {
		UspSys.loadLibrary("uspdma");
		return init();
	}

	/**
	 * Registers cb for JPID_DMA (70) and returns registerCallBack's result.
	 */
	public static int setCallback(UspSysCb cb) {
		return UspSys.registerCallBack(UspPid.JPID_DMA, cb);
	}
	
	private static native int init();

	private static native int destroy();
	
	public static native int loginAddPlugin(int v);
	
	/**
	 * Both allocation and release are native; objFree takes an object id in the same int form.
	 */
	public static native int objAlloc(int instId, int dmaId);
	
	public static native void objFree(int objId);
}
