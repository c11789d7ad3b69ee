/*
 * MessagePack body for reply command 10023, which MsgPackFactory resolves to this class; only cesq
 * at index 0 is encoded.
 */
package com.mellerex.videocon.model.messagepack;

import java.io.Serializable;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;

/**
 * 呼叫开始
 */
@Message
public class CallStartResp implements Serializable{
	private static final long serialVersionUID = -2662495642185681108L;
	
	public static final int CMD_TYPE = 10023;
	
	/**
	 * SEQ
	 */
	@Index(0)
	public int cesq;
}
