/*
 * Mutable static flags and counters for call, conference, login and microphone state, shared
 * across the app without synchronization; isLoginASSuccess and isLogout start false by default.
 */
package com.mellerex.videocon.constant;

public class CommonVar {
	public static int micOlderNumber = 0;
	
	public static boolean isMicrophonePlugin = false;
	
	public static boolean isConference = false;
	
	public static int callSessionStatus = 0;
	
	public static boolean isReconnect = true;
	
	public static int loginDetailStatus = 0;
	
	public static int DEVICE_TYPE = 0;
	
	public static boolean isAppRunForeground = true;
	
	public static boolean isLoginASSuccess;
	
	public static int loginas_times = 0;//异地登录重登次数
	
	public static boolean isLogout;
}
