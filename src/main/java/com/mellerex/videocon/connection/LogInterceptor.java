/*
 * Request interceptor that writes each outgoing HttpUriRequest to the Android log. It formats the
 * request with HttpSession.toLogString and uses the tag and level stored in the owning session's
 * logParams.
 */
package com.mellerex.videocon.connection;

import android.util.Log;

import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.protocol.HttpContext;

final class LogInterceptor implements HttpRequestInterceptor {
	
	private LogInterceptor(HttpSession httpSession) {
		this.owner = httpSession;
	}

	public final void process(HttpRequest request, HttpContext httpContext) {
		LogParams logParams = this.owner.logParams;
		// Nothing is logged when logParams is null, when Log.isLoggable rejects the tag and level,
		// or when the request is not an HttpUriRequest.
		if ((logParams != null) && (Log.isLoggable(logParams.tag, logParams.level))
				&& ((request instanceof HttpUriRequest))) {
			Log.println(logParams.level, logParams.tag,
					HttpSession.toLogString((HttpUriRequest) request));
		}
	}

	LogInterceptor(HttpSession httpsession, byte byte0) {
		this(httpsession);
	}

	final HttpSession owner;

}
