/*
 * Event carrying an action string together with an arbitrary extra payload object.
 */
package com.mellerex.videocon.model.event;

public class CallAttachEvent {
	public String action;
	public Object additionalEvent;
}
