package com.mellerex.videocon.model.event;

/**
 * 通知
 */
public class NotificationEvent {

}
