/*
 * Serializable response holding the server IP address, port, a result code and a message, read and
 * written through getters and setters. Its toString renders the object as JSON through
 * ESGsonUtils, so logging it shows the field values.
 */
package com.mellerex.videocon.model.http;

import com.mellerex.libs.utils.ESGsonUtils;

import java.io.Serializable;

/**
 * 获取服务器地址实体类
 */
public class AsAddressResp implements Serializable{

	private static final long serialVersionUID = -5705680608682546086L;
	
	private String ipaddr;
	private String msg;
	private int port;
	private int result;
	public String getIpaddr() {
		return ipaddr;
	}
	public String getMsg() {
		return msg;
	}
	public int getPort() {
		return port;
	}
	public int getResult() {
		return result;
	}
	public void setIpaddr(String ipaddr) {
		this.ipaddr = ipaddr;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public void setPort(int port) {
		this.port = port;
	}
	public void setResult(int result) {
		this.result = result;
	}
	
	@Override
	public String toString() {
		return ESGsonUtils.getInstance().toJson(this);
	}
}
