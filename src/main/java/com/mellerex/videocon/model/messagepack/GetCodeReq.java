/*
 * MessagePack request for command 10002, encoded as a three-element array in Index order: the
 * phone number, the device ID, then cesq.
 */
package com.mellerex.videocon.model.messagepack;

import java.io.Serializable;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;

/**
 * 获取验证码
 */
@Message
public class GetCodeReq implements Serializable{
	private static final long serialVersionUID = -2662495642185681108L;
	
	public static final int CMD_TYPE = 10002;
	
    /**
     * 用户手机号码
     */
	@Index(0)
    public String phoneNum;
	/**
	 * 本机号码
	 */
	@Index(1)
	public String deviceID;
	
	/**
	 * SEQ
	 */
	@Index(2)
	public int cesq;

}
