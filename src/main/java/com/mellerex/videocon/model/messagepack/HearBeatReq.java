/*
 * MessagePack request for command 10020 whose only encoded content is cesq at index 0;
 * HearBeatResp answers with command 10021.
 */
package com.mellerex.videocon.model.messagepack;

import java.io.Serializable;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;

/**
 * 心跳
 */
@Message
public class HearBeatReq implements Serializable{
	private static final long serialVersionUID = 8601469267037998813L;
	
	public static final int CMD_TYPE = 10020;
	
	/**
	 * SEQ
	 */
	@Index(0)
	public int cesq;
}
