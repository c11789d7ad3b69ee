/*
 * Collects process-wide constants and a few mutable globals: device model codes, storage
 * directories, logging switches, levels and tags, and the current user's number and credentials.
 */
package com.mellerex.videocon.constant;

public class Common {

	/**
	 * Model codes 0, 1 and 2 are compared against the DEVICE_TYPE fields.
	 */
	public static final int TYPE_3719C=0,TYPE_3719M=1,TYPE_3798M=2;
	public static final int ISENCRYPT = 0; //是否加密初始化地址
    
	public static final String DES_PK = "DES_KEY_PLACEHOLDER";

	/** 会议视学通使用的用户号码 */
	public static String USER = "";
	/**
	 * Mutable account name and password, empty until assigned.
	 */
	public static String userAcc = "";
	public static String userPas = "";
	
	public final static String PLATFORM = "android";
	
	public static final String CACHEPATH="efilm/pic";					//图片缓存的目录
	public static final String PICPATH="/videoconiptv/pic/";			//存图片的目录
	public static final String UPDATE_FILE_NAME="/videoconiptv/update/";  //更新的目录
	public static final String LOG_FILE_NAME="/videocon/log/";  //LOG文件的目录
	
	/**
	 * Each level is a single bit (ERROR 0x02, INFO 0x08, DEBUG 0x10), so levels can be OR-ed into
	 * one mask; ALL sets the low eight bits and NULL sets none.
	 */
	public static final int LOG_PRINT_LEVEL_ALL = 0xff;
	public static final int LOG_PRINT_LEVEL_NULL = 0x0;              //0x0000 0000;
	public static final int LOG_PRINT_LEVEL_ERROR = 0x0002;          //0x0000 0010;
	public static final int LOG_PRINT_LEVEL_INFO = 0x0008;           //0x0000 1000;
	public static final int LOG_PRINT_LEVEL_DEBUG = 0x0010;           //0x0001 0000;
	
	public static final boolean LOGE_ENABLE = true;   //Log.e输出开关 默认值：true
	public static final boolean LOGI_ENABLE = true;   //Log.i输出开关 默认值：true
	public static final boolean LOGV_ENABLE = true;   //Log.v输出开关 默认值：true
	public static final boolean LOGD_ENABLE = true;   //Log.d输出开关 默认值：true
	public static final boolean LOGW_ENABLE = true;   //Log.w输出开关 默认值：true
	public static final boolean LOG_SDCARD_ENABLE = true;  //log输出SD卡开关
	public static String LOG_TAG = "##vendor->videoconstb";  //Log.tag输出TAG
	public static final String CHANNEL_NAME = "00002"; //00002是云视讯可兼容双模升级和云视讯的UA
	public static int AUDIO_DELAY_INITIAL_VALUE = -1; //音视频设置初始值（为此值说明未初始化视音频数据）
	public static final boolean isCutLocalScreen = false; //true为3719C拔U盘,截取本地屏幕
	/**
	 * Same action string as ReceiverActionConst.CAMERA_PLUG, so either constant matches the same
	 * broadcast.
	 */
	public static final String CAMERA_PLUG = "android.intent.action.CAMERA_PLUG";
	public static String TAG_CAAS = "TAG_CAAS";
	public static String TAG_CALL = "TAG_CALL";
	public static String TAG_UI = "TAG_UI";
	public static String hmeLogPath = "/mnt/demolog";//日志文件存放目录
	/**
	 * Starts at 0, the same value as TYPE_3719C.
	 */
	public static int DEVICE_TYPE = 0;
	 /**机器型号 */
    public static String DEVICE_NAME = "STB_3719C";
    /**客户端标识*/
    public static String TV_USER_AGENT = "TV-CLIENT";
}
