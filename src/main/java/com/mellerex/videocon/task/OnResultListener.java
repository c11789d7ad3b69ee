package com.mellerex.videocon.task;

/**
 * Receives the save result of RecordQueryTask on the UI thread.
 */
public interface OnResultListener {
	void onResult(Integer i);
}
