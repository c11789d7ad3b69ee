package com.mellerex.videocon.task;

/**
 * Receives the delete result of RecordSaveTask on the UI thread.
 */
public interface RecordSaveListener {
	void onResult(Integer i);
}
