/*
 * Event carrying the text content of a search as one string.
 */
package com.mellerex.videocon.model.event;

/**
 * 搜索事件
 */
public class SearchEvent {
	public String content;
}
