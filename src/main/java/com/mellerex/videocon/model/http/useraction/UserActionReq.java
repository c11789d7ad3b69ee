/*
 * Request that reports a batch of user action records in its data list, which stays null until
 * setData is called. toString serializes the whole request, list included, as JSON through
 * ESGsonUtils.
 */
package com.mellerex.videocon.model.http.useraction;

import com.mellerex.libs.utils.ESGsonUtils;
import com.mellerex.videocon.model.http.base.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * 用户行为日志上报 请求实体类
 *
 */
public class UserActionReq extends BaseModel implements Serializable{
	
	private static final long serialVersionUID = 6967463815918186365L;
	
	public List<UserActionModel> data = null;

	public void setData(List<UserActionModel> data) {
		this.data = data;
	}
	
	@Override
	public String toString() {
		return ESGsonUtils.getInstance().toJson(this);
	}

}
