/*
 * One user action log record with app, account, device and operation details, all held as strings.
 * Every field starts empty except accountType, which defaults to "0". toString renders the record
 * as JSON through ESGsonUtils.
 */
package com.mellerex.videocon.model.http.useraction;

import com.mellerex.libs.utils.ESGsonUtils;

import java.io.Serializable;

/**
 * 
 * 用户行为操作实体类
 *
 */
public class UserActionModel implements Serializable{
	
	private static final long serialVersionUID = -4527614685472533346L;
	
	//应用名称
	public String app_name = "";
	//应用英文名称
	public String app_en_name = "";
	//账号
	public String account = "";
	//账号类型
	public String accountType = "0";
	//终端标识
	public String imei = "";
	//操作点
	public String operPoint = "";
	//操作时间
	public String operTime = "";
	//操作次数
	public String operNum = "";
	//机型
	public String model = "";
	//手机系统版本号
	public String osVersion = "";
	//备注
	public String remark = "";
	//来源
	public String source = "";
	
	@Override
	public String toString() {
		return ESGsonUtils.getInstance().toJson(this);
	}

}
