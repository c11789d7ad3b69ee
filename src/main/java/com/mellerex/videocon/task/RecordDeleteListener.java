/*
 * A one-method interface, so a lambda or method reference can implement it.
 */
package com.mellerex.videocon.task;

/**
 * Receives the delete result of RecordDeleteTask on the UI thread.
 */
public interface RecordDeleteListener {
	void onResult(Integer i);
}
