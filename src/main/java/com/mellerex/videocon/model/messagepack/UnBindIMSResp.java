/*
 * MessagePack reply for command 10015, resolved by MsgPackFactory; result, a remark string and
 * cesq decode from positions 0, 1 and 2.
 */
package com.mellerex.videocon.model.messagepack;

import java.io.Serializable;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;

/**
 * 解绑
 */
@Message
public class UnBindIMSResp implements Serializable{
	private static final long serialVersionUID = -2662495642185681108L;
	
	public static final int CMD_TYPE = 10015;
	
	/**
	 * 执行结果
	 */
	@Index(0)
	public int result;
	
	/**
	 * 备注
	 */
	@Index(1)
	public String remark;
	
	/**
	 * SEQ
	 */
	@Index(2)
	public int cesq;
}
