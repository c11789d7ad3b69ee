/*
 * MessagePack login reply for command 10009, resolved through MsgPackFactory; its fields decode by
 * position, from result at 0 to the bind-phone area code at 5.
 */
package com.mellerex.videocon.model.messagepack;

import java.io.Serializable;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;

/**
 * 登录应答
 */
@Message
public class LoginResp implements Serializable{
	private static final long serialVersionUID = -2767370810496724664L;
	public static final int CMD_TYPE = 10009;
	
	/**
     * 执行结果
     */
	@Index(0)
    public int result;
	
	/**
	 * 对应业务平台的rcs账号
	 */
	@Index(1)
	public String account_IMS;
	
	/**
	 * 对应业务平台返回的密码
	 */
	@Index(2)
	public String password_IMS;
	
	/**
	 * cesq sits at index 3, between the IMS credentials and strBindPone, rather than at the end.
	 */
	@Index(3)
	public int cesq;
	
	@Index(4)
	public String strBindPone;
	
	@Index(5)
	public String strBindPoneAreaCode;

}
