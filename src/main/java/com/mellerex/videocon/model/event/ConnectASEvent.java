/*
 * Event reporting the status of the AS connection as an integer code.
 */
package com.mellerex.videocon.model.event;

/**
 * 连接AS事件
 */
public class ConnectASEvent {
	public int status;
}
