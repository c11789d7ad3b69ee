/*
 * Event carrying only the phone number that is to be dialled.
 */
package com.mellerex.videocon.model.event;

/**
 * 拨打电话事件
 */
public class DialPhoneEvent {
	public String phoneNum;
}
