/*
 * Wraps payloads in the common request envelope and hands requests to the network library.
 */
package com.mellerex.videocon.util;

import com.android.volley.Response.ErrorListener;
import com.mellerex.libs.network.ESWebAccess;
import com.mellerex.videocon.connection.NetworkListener;
import com.mellerex.videocon.connection.RequestHolder;
import com.mellerex.videocon.model.http.base.BaseRequestModel;

public final class HttpRequestUtil {
	
	public static String buildRequestJson(Object data) {
		// The payload becomes the envelope's data, and the envelope's toString output is the
		// request body text.
		BaseRequestModel baseReqModel = new BaseRequestModel();
		baseReqModel.setData(data);
		return baseReqModel.toString();
	}
	
	public static <T> void sendRequest(String url,String text, NetworkListener<T> listener,
			Class<T> clazz,ErrorListener errorListener) {
		// The 10000 ms timeout is set through a static ESWebAccess call before every send.
		ESWebAccess.setTimeOut(10000);
		RequestHolder<T> holder = new RequestHolder<T>(url, clazz, text , listener, errorListener);
		ESWebAccess.accessNet(holder.getRequest());
	}
}
