/*
 * Names the SharedPreferences keys under which first-launch state, server addresses and version
 * data are stored.
 */
package com.mellerex.videocon.constant;

/**存放SharedPreference的key*/
public class SharedPreferenceKey {
	/**开机第一次启动**/
	public final static String FIRST_OPEN_URL = "first_open";
	/**初始化服务器地址*/
	public final static String INIT_URL = "image_init";
	/**开机欢迎页图片地址*/
	public final static String CODE_URL = "image_code";
	/**开机动画及引导页图片地址*/
	public static final String GUIDE_URL = "image_guide";
	/**版本接口*/
    public static final String VERSION_URL = "image_version";
	/**
	 * Must stay distinct from VERSION_URL, or the two stored values would overwrite each other.
	 */
	public static final String VERSION_URL2 = "image_version2";
}
