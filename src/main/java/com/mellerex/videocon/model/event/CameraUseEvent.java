/*
 * Event that reports a camera use as a single action string.
 */
package com.mellerex.videocon.model.event;

/**
 * 摄像头使用事件
 */
public class CameraUseEvent {
	public String action;
}
