package com.mellerex.videocon.connection;

import android.content.Context;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpProtocolParams;

import java.io.IOException;

/**
 * HTTP client with a fixed user agent, closed by its user. While logParams is set, each request
 * is written to the log (LogInterceptor).
 */
public final class HttpSession {
	LogParams logParams;
	private final DefaultHttpClient client;

	/**
	 * The client HttpHelper uses too: HttpClientBuilder's TLS factory does not load on the Apache
	 * classes Android has.
	 */
	private HttpSession(String userAgent) {
		client = new DefaultHttpClient();
		HttpProtocolParams.setUserAgent(client.getParams(), userAgent);
		// The interceptor is given this session so it can reach logParams when each request runs.
		client.addRequestInterceptor(new LogInterceptor(this, (byte) 0));
	}

	public static HttpSession newInstance(Context context, String userAgent) {
		return new HttpSession(userAgent);
	}

	public HttpResponse execute(HttpUriRequest request) throws IOException {
		return client.execute(request);
	}

	public void close() throws IOException {
		// Closes the client's connections; the session cannot be used afterwards.
		client.close();
	}

	/**
	 * The request as one line: method, URI and headers.
	 */
	static String toLogString(HttpUriRequest request) {
		StringBuilder sb = new StringBuilder(request.getMethod()).append(' ').append(request.getURI());
		for (Header header : request.getAllHeaders()) {
			sb.append(" [").append(header.getName()).append(": ").append(header.getValue()).append(']');
		}
		return sb.toString();
	}
}
