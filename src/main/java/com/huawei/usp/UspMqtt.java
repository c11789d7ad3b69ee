/*
 * Wraps a native module for UspPid.JPID_MQTT: initial loads "uspmqtt" and runs the native init,
 * setCallback routes its callbacks, deactivate runs the native destroy, and objAlloc/objFree
 * manage object ids. The constants number the subscribe and publish messages, the body
 * notification, and the IE tags for connection and payload fields.
 */
package com.huawei.usp;

public class UspMqtt {
	public static final int JEN_UMQTT_MSG_USER_SUB = 0;
	public static final int JEN_UMQTT_MSG_USER_PUB = 1;
	public static final int JEN_UMQTT_NTY_BODY = 100; 
	
	/**
	 * Tags 0 to 4 cover the server address, port, topic, USERNAME and PWD; tags 5 to 8 cover
	 * PAYLOAD, QOS, KPALIVETMR and CLIENTID.
	 */
	public static final int JEN_UMQTT_IE_SERVERADDR = 0;
	public static final int JEN_UMQTT_IE_PORT = 1;
	public static final int JEN_UMQTT_IE_TOPIC = 2;
	public static final int JEN_UMQTT_IE_USERNAME = 3;
	public static final int JEN_UMQTT_IE_PWD = 4;

	public static final int JEN_UMQTT_IE_PAYLOAD = 5;
	public static final int JEN_UMQTT_IE_QOS = 6;
	public static final int JEN_UMQTT_IE_KPALIVETMR = 7;
	public static final int JEN_UMQTT_IE_CLIENTID = 8;	
	
	public static int initial() {
		UspSys.loadLibrary("uspmqtt");
		
		return init();
	}

	public static int setCallback(UspSysCb cb) {
		return UspSys.registerCallBack(UspPid.JPID_MQTT, cb);
	}
	
	public static int deactivate() {
		return destroy();
	}		
	
	private static native int init();

	private static native int destroy();
	
	public static native int objAlloc(int instId, int mqttId);
	
	public static native void objFree(int objId);
}
