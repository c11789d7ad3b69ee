/*
 * Event reporting the outcome of an SDK login as a status code and a reason code.
 */
package com.mellerex.videocon.model.event;

/**
 * 登陆SDK
 */
public class LoginSDKEvent {
	public int status;
	public int reason;
}
