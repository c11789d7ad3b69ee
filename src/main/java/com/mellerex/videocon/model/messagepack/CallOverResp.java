/*
 * MessagePack body for reply command 10025, which MsgPackFactory maps back to this class; its
 * single int cesq sits at index 0.
 */
package com.mellerex.videocon.model.messagepack;

import java.io.Serializable;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;

/**
 * 呼叫结束
 */
@Message
public class CallOverResp implements Serializable{
	private static final long serialVersionUID = -2662495642185681108L;
	
	public static final int CMD_TYPE = 10025;
	
	/**
	 * SEQ
	 */
	@Index(0)
	public int cesq;
}
