/*
 * MessagePack reply for command 10007, which MsgPackFactory maps here; it decodes result, then the
 * phone number, then cesq at index 2.
 */
package com.mellerex.videocon.model.messagepack;

import java.io.Serializable;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;

/**
 * 根据ims查手机号码
 */
@Message
public class QueryPhoneResp implements Serializable{
	private static final long serialVersionUID = 3292402395148164896L;
	public static final int CMD_TYPE = 10007;
	
	/**
     * 执行结果
     */	
	@Index(0)
    public int result;
	/**
	 * 手机号
	 */
	@Index(1)
	public String phoneNum;
	
	@Index(2)
	public int cesq;

}
