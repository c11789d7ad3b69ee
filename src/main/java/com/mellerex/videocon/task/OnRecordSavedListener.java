package com.mellerex.videocon.task;

/**
 * Receives the insert result of RecordInsertTask on the UI thread.
 */
public interface OnRecordSavedListener {
	void onResult(Integer i);
}
