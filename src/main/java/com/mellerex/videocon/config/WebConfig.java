/*
 * Holds the server endpoints the client uses; the locator and base addresses can be overridden by
 * JVM system properties. The derived URLs are concatenated from BASE_URL once, when the class is
 * initialized, so reassigning BASE_URL later does not change them.
 */
package com.mellerex.videocon.config;

/**
 * WEB服务器配置类
 */
public class WebConfig {
	/**
	 * Uses the built-in address when the system property is not set.
	 */
	public final static String GET_ASADDRESS = System.getProperty("videocon.as_locator", "http://as.service.example:5022");//AS_CS地址
	public static final String SDK_IP = "sdk.service.example";
	public static final String SDK_PORT = "443";
	/**
	 * PORT starts at 0 and IP as empty until assigned.
	 */
	public static int PORT;
	public static String IP = "";
	public static final String COUNTRY_CODE = "+86";//国家号码：+86
	
	/**BASE_URL*/
	public static String BASE_URL = System.getProperty("videocon.base_url", "http://api.service.example:8090/absapi");
	/**初始化服务器地址*/
	public final static String IMAGE_IP = BASE_URL+"/dcparams/get";
	/**开机动画及引导页图片地址*/
	public static final String GUIDE_IP = BASE_URL+"/dcparams/getlunchpic";
	/**目录数据地址*/
	public static final String DIRECTORY_CODE_IP = BASE_URL+"/dcparams/get";
	/**按键音地址*/
	public static final String VOLUME_IP = BASE_URL+"/images/2_not_open.mp3";
	/**用户行为记录上传服务器地址**/
	public static String USER_ACTION_RECORD = BASE_URL + "/actionlog/upload";
}
