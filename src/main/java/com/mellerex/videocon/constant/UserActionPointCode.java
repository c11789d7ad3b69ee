package com.mellerex.videocon.constant;

/**
 * 根据机顶盒对应产品编码协商定下约40余个功能点。功能点产品编码规范如下（共10位）：  
 * 各功能点以长度为 5 的编码命名，每个字节两个字符，将功能和页面划分为层次结构，编码规则为：
 * 一层功能模块 + 二层功能页面 + 三层功能点。 一层功能/页面模块分配：
 * 用户开通：第一字节为 01 。
 * STB: 第一字节为 03。
 * TV版IPTV1.0 SDK软件: 第一字节为 02 。手机版IPTV1.0 SDK软件: 第一字节为 04 。煲机助手软件: 第一字节为 00 。
 */
public class UserActionPointCode {
	/** 开户 提交绑定号码  0100000001  */
	public static final String OPEN_SUBMIT_BUND = "0100000001";
	/** 开户 获取短信验证码  0100010002 */
	public static final String OPEN_GET_CODE = "0100010002";
	/** 开户 短信验证码提交  0100020003*/
	public static final String OPEN_SUBMIT_CODE = "0100020003";
	/** SDK登陆AS  0201000001  */
	public static final String LOGIN_AS = "0201000001";
	/** SDK登陆SDK  0202000001 */
	public static final String LOGIN_SDK = "0202000001";
	/** STB主页  0301000001 */
	public static final String STB_HOME = "0301000001";
	/** STB主页 拨打电话  0301000002 */
	public static final String STB_HOME_CALL = "0301000002";
	/** STB主页 接听电话  0301000003 */
	public static final String STB_HOME_ANSWER = "0301000003";
	/** STB主页 拒绝电话  0301000004 */
	public static final String STB_HOME_REFUSE = "0301000004";
	/** STB主页 挂断电话  0301000005 */
	public static final String STB_HOME_HUNGUP = "0301000005";
	/** STB主页 保存 回家  0301000006 */
	public static final String STB_HOME_SAVE_HOME = "0301000006";
	/** STB主页 保存 父亲  0301000007 */
	public static final String STB_HOME_SAVE_FATHER = "0301000007";
	/** STB主页 保存 母亲  0301000008 */
	public static final String STB_HOME_SAVE_MATHER = "0301000008";
	/** STB主页 保存 女儿  0301000009 */
	public static final String STB_HOME_SAVE_DAUGHTER = "0301000009";
	/** STB主页 保存 儿子  0301000010 */
	public static final String STB_HOME_SAVE_SON = "0301000010";
	/** STB主页 保存 兄弟  0301000011 */
	public static final String STB_HOME_SAVE_BROTHER = "0301000011";
	/** STB主页 保存 姐妹  0301000012 */
	public static final String STB_HOME_SAVE_SISTER = "0301000012";
	/** STB主页 保存 亲人  0301000013 */
	public static final String STB_HOME_SAVE_RELATIVE = "0301000013";
	/** STB主页 保存 朋友  0301000014 */
	public static final String STB_HOME_SAVE_FREND = "0301000014";
	
	/** STB设置  0302000001  */
	public static final String STB_SETTING = "0302000001";
	/** STB设置 音视频设置  0302010001*/
	public static final String STB_SETTING_SOUND = "0302010001";
	/** STB设置 音视频设置 值修改  0302010002*/
	public static final String STB_SETTING_SOUND_CHANGE = "0302010002";
	/** STB设置 业务设置  0302020001*/
	public static final String STB_SETTING_BUSINESS = "0302020001";
	/** STB设置 业务设置 解绑  0302020002*/
	public static final String STB_SETTING_BUSINESS_UNBUND = "0302020002";
	/** STB设置 业务设置 重新绑定  0302020003*/
	public static final String STB_SETTING_BUSINESS_REBUND = "0302020003";
	/** STB设置 关于   0302030001*/
	public static final String STB_SETTING_ABOUT = "0302030001";
	
	
	/** 云视讯主页 通讯录  0401000001 */
	public static final String PHONE_CONTACTS = "0401000001";
	/** 云视讯主页 拨打电话 接通  0402000001 */
	public static final String PHONE_CALL_CLICK = "0402000001";
	/** 云视讯主页 拨打电话 振铃  0402000002 */
	public static final String PHONE_CALL = "0402000002";
	/** 云视讯主页 未接通 全屏  接听电话  0402000003 */
	public static final String PHONE_ANSWER = "0402000003";
	/** 云视讯主页 未接通 全屏  拒绝电话  0402000004 */
	public static final String PHONE_REFUSE = "0402000004";
	/** 接通状态  挂断电话  0402000005*/
	public static final String PHONE_HUNGUP = "0402000005";
	/** 接通状态  点击改变镜头  0402000006*/
	public static final String PHONE_CHANGE_CAMERA = "0402000006";
	/** 接通状态  点击改变音量  0402000007*/
	public static final String PHONE_CHANGE_VOLUME = "0402000007";
	/** 接通状态  改变镜头  点击重播  0402000008*/
	public static final String PHONE_CHANGE_RECALL = "0402000008";
	/** 接通状态  改变镜头  点击取消  0402000009*/
	public static final String PHONE_CHANGE_CANCEL = "0402000009";
	
	/** 云视点主页   //更多   0403000001 */
	public static final String PHONE_MORE = "0403000001";
	/** 云视讯首页  更多  我的群    0403010001 */
	public static final String PHONE_MORE_MY_PHONE = "0403010001";
	/** 云视讯首页  更多  我的群    返回 0403010002*/
	public static final String PHONE_MORE_MY_EXIT = "0403010002";
	/** 云视讯首页  更多  功能使用说明   0403020001 */
	public static final String PHONE_MORE_FUNCTION = "0403020001";
	/** 云视讯首页  更多  功能使用说明   返回   04030200011 */
	public static final String PHONE_MORE_FUNCTION_EXIT = "04030200011";
	/** 云视讯首页  更多  去分享     0403030001 */
	public static final String PHONE_MORE_SHARE = "0403030001";
	/** 云视讯首页  更多  去分享     返回     04030300011 */
	public static final String PHONE_MORE_SHARE_EXIT = "04030300011";
	/** 云视讯首页  更多  关于    0403040001 */
	public static final String PHONE_MORE_ABOUT = "0403040001";
	/** 云视讯首页  更多  关于    返回    04030400011 */
	public static final String PHONE_MORE_ABOUT_EXIT = "04030400011";
	/** 云视讯首页  更多  服务条款   0403040002 */
	public static final String PHONE_MORE_CLAUSE = "0403040002";
	/** 云视讯首页  更多  服务条款  返回   04030400021 */
	public static final String PHONE_MORE_CLAUSE_EXIT = "04030400021";
}
