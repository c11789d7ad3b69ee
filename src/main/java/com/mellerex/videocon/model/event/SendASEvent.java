package com.mellerex.videocon.model.event;

/**
 * 发送AS消息事件<br/>
 * 发送状态 {@code cmdType} 和 {@code status}
 */
public class SendASEvent {

	/**
	 * Which command was sent, and its send status.
	 */
	public int cmdType;
	public int status;

}
