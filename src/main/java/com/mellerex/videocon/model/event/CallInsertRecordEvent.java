/*
 * Event wrapping the CallRecordTb row that was inserted into the call record table.
 */
package com.mellerex.videocon.model.event;

import com.mellerex.videocon.storage.database.tb.CallRecordTb;

/**
 * 通话记录插入事件<p/>
 */
public class CallInsertRecordEvent {
	public CallRecordTb object;

	public CallInsertRecordEvent(CallRecordTb object) {
		this.object = object;
	}
}
