/*
 * Wraps a newly built EncryptedGsonRequest with its encryption flag set to 0 and hands it out
 * through getRequest.
 */
package com.mellerex.videocon.connection;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;

public final class RequestHolder<T> {
	EncryptedGsonRequest<T> request = null;

	public RequestHolder(String url, Class<T> clazz, String json,Listener<T> listener, ErrorListener errorListener) {
		this.request = new EncryptedGsonRequest<T>(url, clazz, json, listener,errorListener);
		this.request.setISENCRYPFLAG(0);
	}

	public final EncryptedGsonRequest<T> getRequest() {
		return this.request;
	}

}
