/*
 * MessagePack reply for command 10019, which MsgPackFactory maps to this class; it decodes result,
 * the IMS account string and cesq, in that order.
 */
package com.mellerex.videocon.model.messagepack;

import java.io.Serializable;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;

/**
 * 根据手机号码查ims账号
 */
@Message
public class QueryIMSResp implements Serializable{
	private static final long serialVersionUID = 3378982450867295644L;
	public static final int CMD_TYPE = 10019;
	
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
	
	@Index(2)
	public int cesq;

}
