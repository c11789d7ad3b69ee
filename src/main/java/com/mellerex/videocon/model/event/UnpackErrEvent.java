/*
 * Event naming the command type whose received packet failed to unpack.
 */
package com.mellerex.videocon.model.event;

/**
 * 接受命令时，解包错误通知事件
 */
public class UnpackErrEvent {
	public int cmdType;

	public UnpackErrEvent(int cmdType) {
		this.cmdType = cmdType;
	}
}
