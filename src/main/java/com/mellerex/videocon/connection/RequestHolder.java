package com.mellerex.videocon.connection;

import com.android.volley.s;
import com.android.volley.t;

public final class RequestHolder<T> {
	EncryptedGsonRequest<T> request = null;

	public RequestHolder(String url, Class<T> clazz, String json,t<T> listener, s errorListener) {
		this.request = new EncryptedGsonRequest<T>(url, clazz, json, listener,errorListener);
		this.request.setISENCRYPFLAG(0);
	}

	public final EncryptedGsonRequest<T> getRequest() {
		return this.request;
	}

}
