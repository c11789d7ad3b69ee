package com.mellerex.videocon.task;

/**
 * Receives the update result of RecordUpdateTask on the UI thread.
 */
public interface OnResultListener {
	void onResult(Integer i);
}
