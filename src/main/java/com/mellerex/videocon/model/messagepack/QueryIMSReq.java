/*
 * MessagePack request for command 10018 with a phone number at index 0 and cesq at index 1;
 * QueryIMSResp carries the answer.
 */
package com.mellerex.videocon.model.messagepack;

import java.io.Serializable;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;

/**
 * 根据手机号码查ims账号
 */
@Message
public class QueryIMSReq implements Serializable{
	private static final long serialVersionUID = 3292402395148164896L;
	
	public static final int CMD_TYPE = 10018;
	
    /**
     * 手机号码
     */
	@Index(0)
    public String phoneNum;
	
	@Index(1)
	public int cesq;

}
