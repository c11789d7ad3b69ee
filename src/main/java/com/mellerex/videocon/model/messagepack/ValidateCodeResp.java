/*
 * MessagePack reply for command 10005, which MsgPackFactory maps here; its six positional fields
 * run from result at 0 to msgErrCode at 5, with cesq at 4 rather than last.
 */
package com.mellerex.videocon.model.messagepack;

import java.io.Serializable;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;

/**
 * 验证码验证
 */
@Message
public class ValidateCodeResp implements Serializable{
	private static final long serialVersionUID = -2662495642185681108L;
	
	public static final int CMD_TYPE = 10005;
	
	/**
     * 执行结果
     */
	@Index(0)
    public int result;
	
	/**
	 * 返回的RCS账号
	 */
	@Index(1)
	public String account_IMS;
	
	/**
	 * 返回的RCS账号密码
	 */
	@Index(2)
	public String password_IMS;
	
	@Index(3)
	public String password;
	
	@Index(4)
	public int cesq;
	
	@Index(5)
	public int msgErrCode;
}
