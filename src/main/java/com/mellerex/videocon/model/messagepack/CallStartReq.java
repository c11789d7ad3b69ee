/*
 * MessagePack body for command 10022; the CallStartResp reply uses 10023, and cesq at index 0 is
 * the only encoded field.
 */
package com.mellerex.videocon.model.messagepack;

import java.io.Serializable;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;

/**
 * 呼叫开始
 */
@Message
public class CallStartReq implements Serializable{
	private static final long serialVersionUID = -2662495642185681108L;
	
	public static final int CMD_TYPE = 10022;
	
	/**
	 * SEQ
	 */
	@Index(0)
	public int cesq;
}
