/*
 * MessagePack request for command 10006 that sends an IMS account string at index 0 and cesq at
 * index 1; QueryPhoneResp is the reply.
 */
package com.mellerex.videocon.model.messagepack;

import java.io.Serializable;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;

/**
 * 根据ims查手机号码
 */
@Message
public class QueryPhoneReq implements Serializable{
	private static final long serialVersionUID = 3292402395148164896L;
	
	public static final int CMD_TYPE = 10006;
	
    /**
     * 对应业务平台的rcs账号
     */
	@Index(0)
    public String accountIMS;
	
	@Index(1)
	public int cesq;

}
