/*
 * Registers callbacks for UspPid.JPID_SIP (5) and numbers the AKA request and response messages,
 * their IE tags, and a filter message with its body tag.
 */
package com.huawei.usp;

public class UspSip {
	/**
	 * Message and IE numbers overlap, with 200 and 201 appearing in both, so read each value by
	 * its kind.
	 */
	public static final int JEN_USIP_MSG_AKA_REQ = 200;
	public static final int JEN_USIP_MSG_AKA_RSP = 201;
	public static final int JEN_USIP_IE_AKA_RAND = 200;
	public static final int JEN_USIP_IE_AKA_AUTN = 201;
	public static final int JEN_USIP_IE_AKA_RESULT = 202;
	public static final int JEN_USIP_IE_AKA_RESPONSE = 203;
	public static final int JEN_USIP_IE_AKA_AUTS = 204;
	
	public static final int JEN_USIP_MSG_FILTER = 211;
	
	public static final int JEN_USIP_IE_FILTER_BODY = 220;
	
	public static int setCallback(UspSysCb cb) {
		return UspSys.registerCallBack(UspPid.JPID_SIP, cb);
	}
}
