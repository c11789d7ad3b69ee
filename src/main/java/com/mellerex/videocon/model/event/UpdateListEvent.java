/*
 * Event carrying the updated list of SortModel contacts.
 */
package com.mellerex.videocon.model.event;

import com.mellerex.videocon.model.bean.SortModel;

import java.util.List;

/**
 * 联系人更新事件
 */
public class UpdateListEvent {
	public List<SortModel> lists;
}
