/*
 * MessagePack login request for command 10008, encoded as six fields in Index order: accountType,
 * account, password, deviceID, callStatus and cesq.
 */
package com.mellerex.videocon.model.messagepack;

import java.io.Serializable;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;

/**
 * 登录
 */
@Message
public class LoginReq implements Serializable{
	private static final long serialVersionUID = 8101379178580996926L;
	
	public static final int CMD_TYPE = 10008;
	
    /**
     * 账号类型（0：虚拟账号，1：手机号码）
     */
	@Index(0)
    public int accountType;
	
    /**
     * 账号号码
     */
	@Index(1)
    public String account;
    
	/**
	 * 密码
	 */
	@Index(2)
	public String password;
	
	@Index(3)
	public String deviceID;;
	/**
	 * 登陆后默认状态，默认为正常
	 */
	
	@Index(4)
	public int callStatus;
	
	/**
	 * cesq comes last at index 5, so adding a field before it would shift its position in the
	 * encoded array.
	 */
	@Index(5)
	public int cesq;

}
