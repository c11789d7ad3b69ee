/*
 * Process ids that name native modules, used by each wrapper's setCallback and as the source and
 * destination pids in UspMessage. The values are declared out of numeric order, and JPID_SA (200)
 * is the source pid that UspMessage's short constructor fills in.
 */
package com.huawei.usp;

public class UspPid {
	public static final int JPID_HTTP = 6;
	public static final int JPID_SIP  = 5;
	public static final int JPID_STUN  = 7;
	public static final int JPID_STG = 8;	
	public static final int JPID_SOCKS5 = 13;
	public static final int JPID_MME = 63;
	public static final int JPID_UCALL = 60;
	public static final int JPID_ULOGIN = 50;
	public static final int JPID_OMP  = 69;
	public static final int JPID_DMA  = 70;	
	public static final int JPID_UPORTAL  = 71;	
	public static final int JPID_MWI  = 72;	
	public static final int JPID_IMBS = 73;
	public static final int JPID_LWDM = 75;	
	public static final int JPID_IMB = 76;	
	public static final int JPID_EPIPE = 78;
	public static final int JPID_MEDIA_RMT = 79;
	
	public static final int JPID_RIVER  = 80;	
	public static final int JPID_MQTT  = 82;
	
	public static final int JPID_SA = 200;
	
}
