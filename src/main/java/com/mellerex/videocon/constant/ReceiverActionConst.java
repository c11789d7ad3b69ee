package com.mellerex.videocon.constant;

/**存放Service产生的广播 **/
public class ReceiverActionConst {
	/**网络变化**/
	public final static String CONNECTIVITY_CHANGE = "android.net.conn.CONNECTIVITY_CHANGE"; 
	/** 摄像头插拔广播*/
	public static final String CAMERA_PLUG = "android.intent.action.CAMERA_PLUG";
	
	/** usb摄像头插拔的广播（TYPE_3719M） */
	public static final String ACTION_USB_CAMERA_PLUG_IN_OUT = "android.hardware.usb.action.USB_CAMERA_PLUG_IN_OUT";
}
