/*
 * MessagePack request for command 10004 that sends a phone number and a verification code string,
 * followed by cesq, as a three-element array.
 */
package com.mellerex.videocon.model.messagepack;

import java.io.Serializable;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;

/**
 * 验证验证码
 */
@Message
public class ValidateCodeReq implements Serializable{
	private static final long serialVersionUID = -2662495642185681108L;
	
	public static final int CMD_TYPE = 10004;
	
    /**
     * 用户手机号码
     */
	@Index(0)
    public String phoneNum;
    
	/**
	 * 验证码
	 */
	@Index(1)
	public String identifyingCode;
	
	/**
	 * SEQ
	 */
	@Index(2)
	public int cesq;
}
