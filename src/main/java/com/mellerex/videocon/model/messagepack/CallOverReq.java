/*
 * MessagePack body for command 10024 with one int, cesq, which the @Message and @Index annotations
 * encode as the first array element.
 */
package com.mellerex.videocon.model.messagepack;

import java.io.Serializable;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;

/**
 * 呼叫结束
 */
@Message
public class CallOverReq implements Serializable{
	private static final long serialVersionUID = -2662495642185681108L;
	
	public static final int CMD_TYPE = 10024;
	
	/**
	 * SEQ
	 */
	@Index(0)
	public int cesq;
}
