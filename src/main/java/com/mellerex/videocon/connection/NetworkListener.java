/*
 * Adapter for ESNetworkListener that forwards Volley results to two abstract callbacks. onResponse
 * passes the parsed response to onSuccess. onErrorResponse prints the stack trace and calls
 * onError without passing the error on. Both first replace an empty tag with a default name.
 */
package com.mellerex.videocon.connection;

import com.android.volley.VolleyError;
import com.mellerex.libs.network.ESNetworkListener;

public abstract class NetworkListener<T> implements ESNetworkListener<T> {
	private String tag = "";

	public NetworkListener() {

	}

	public NetworkListener(String tag) {
		this.tag = tag;
	}

	// 成功返回数据
	public abstract void onSuccess(T response);

	// 失败返回数据
	public abstract void onError();

	@Override
	public final void onErrorResponse(VolleyError error) {
		error.printStackTrace();
		if (tag.equals("")) {
			tag = "NetWorkListener";
		}
		StringBuilder sb = new StringBuilder("------error------");
		sb.append(error.getMessage());
		onError();
	}

	@Override
	public final void onResponse(T response) {
		if (tag.equals("")) {
			tag = "NetWorkListener";
		}
		StringBuilder sb = new StringBuilder("------response------");
		sb.append(response.toString());
		onSuccess(response);
	}
}
