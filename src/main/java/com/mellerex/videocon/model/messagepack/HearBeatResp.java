/*
 * MessagePack reply for command 10021, which MsgPackFactory maps to this class; it carries cesq at
 * index 0 and nothing else.
 */
package com.mellerex.videocon.model.messagepack;

import java.io.Serializable;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;

/**
 * 心跳
 */
@Message
public class HearBeatResp implements Serializable{
	private static final long serialVersionUID = 8601469267037998813L;
	
	public static final int CMD_TYPE = 10021;
	
	/**
	 * SEQ
	 */
	@Index(0)
	public int cesq;
}
