/*
 * MessagePack reply for command 10003, which MsgPackFactory decodes into this class: an int result
 * at index 0 followed by cesq at index 1.
 */
package com.mellerex.videocon.model.messagepack;

import java.io.Serializable;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;

/**
 * 获取验证码
 */
@Message
public class GetCodeResp implements Serializable{
	private static final long serialVersionUID = 2900068503308239510L;
	public static final int CMD_TYPE = 10003;
	
	/**
     * 执行结果
     */
	@Index(0)
    public int result;
	
	/**
	 * SEQ
	 */
	@Index(1)
	public int cesq;

}
