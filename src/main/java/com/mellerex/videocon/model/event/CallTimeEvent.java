/*
 * Event carrying a call's current time value together with its formatted display text.
 */
package com.mellerex.videocon.model.event;

/**
 * 通话时间
 */
public class CallTimeEvent {
	public long currTime;
	public String formatTime;
}
