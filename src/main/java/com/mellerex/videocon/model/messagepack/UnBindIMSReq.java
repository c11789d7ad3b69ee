/*
 * MessagePack request for command 10014 that carries the IMS account and password at indices 0 and
 * 1, and cesq at index 2.
 */
package com.mellerex.videocon.model.messagepack;

import java.io.Serializable;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;

/**
 * 解绑
 */
@Message
public class UnBindIMSReq implements Serializable{
	private static final long serialVersionUID = -2662495642185681108L;
	
	public static final int CMD_TYPE = 10014;
	
	/**
	 * ims账号
	 */
	@Index(0)
	public String account_IMS;
	
	/**
	 * ims密码
	 */
	@Index(1)
	public String password_IMS;
	
	/**
	 * SEQ
	 */
	@Index(2)
	public int cesq;
}
