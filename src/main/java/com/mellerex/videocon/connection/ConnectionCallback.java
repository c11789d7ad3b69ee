/*
 * Callback for connect, read and heartbeat outcomes, plus send results per command type.
 */
package com.mellerex.videocon.connection;

public interface ConnectionCallback<T> {
	void onSuccess(T object);
	void onFailure(T object);
	//send
	void onSendSuccess(T msg, int cmdtype);
	void onSendFailure(T msg, int cmdtype);
}
