/*
 * Asks an address service over HTTP GET for the server IP and port and stores them in WebConfig.
 * fetchAddress builds the query from the account and index, then fetches the body through httpGet.
 * It parses the body into AsAddressResp and writes WebConfig.IP and PORT only when the result code
 * is 0. Each instance creates one DefaultHttpClient and reuses it; the client has ten-second
 * connect and read timeouts.
 */
package com.mellerex.videocon.connection;

import android.text.TextUtils;

import com.mellerex.libs.utils.ESGsonUtils;
import com.mellerex.videocon.VideoConApplication;
import com.mellerex.videocon.config.WebConfig;
import com.mellerex.videocon.constant.Common;
import com.mellerex.videocon.model.http.AsAddressResp;
import com.mellerex.videocon.util.Logger2;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public final class HttpHelper {

	private int timeoutMillis;
	private int bufferSize;
	private HttpParams params;
	private HttpClient client;

	public HttpHelper() {
		this.timeoutMillis = 10000;
		this.bufferSize = 8192;
		this.params = new BasicHttpParams();
		HttpConnectionParams
				.setConnectionTimeout(this.params, timeoutMillis);
		HttpConnectionParams.setSoTimeout(this.params, timeoutMillis);
		HttpConnectionParams.setSocketBufferSize(this.params, bufferSize);
		HttpClientParams.setRedirecting(this.params, true);
		this.client = new DefaultHttpClient(this.params);
	}

	/**
	 * 向AS请求IP地址
	 * 
	 * @param index
	 * @return boolean
	 * 
	 */
	public final boolean fetchAddress(int index) {
		try {
			// 设置鉴权服务的IP和地址
			String bastURL = WebConfig.GET_ASADDRESS;
			// Common.USER is filled from the stored account on first use and reused afterwards.
			// With no account, the method returns false without making any request.
			if (Common.USER.equals("")) {
				String userName = VideoConApplication.getInstance().getVideoConInfo().account;
				if (TextUtils.isEmpty(userName)) {
					return false;
				}
				Common.USER = userName;
			}
			String urlPath = "/iptv/master/client/GetCCAS?Account=" + Common.USER
					+ "&Index=" + index;
			// The variable holds the response body, not a URL. An empty string means the GET
			// failed.
			String url = httpGet(bastURL, urlPath);
			Logger2.debug("HttpHelper", "json=" + url);
			if (!TextUtils.isEmpty(url)) {
				AsAddressResp asresponse = ESGsonUtils.getInstance().fromJson(
						url, AsAddressResp.class);
				// A null parse or a non-zero result code is logged and falls through to return
				// false.
				if ((asresponse == null) || (asresponse.getResult() != 0)) {
					Logger2.debug("HttpHelper", "onError...");
				} else {
					WebConfig.IP = asresponse.getIpaddr();
					WebConfig.PORT = asresponse.getPort();
					Logger2.debug("devtag", "ip==" + asresponse.getIpaddr());
					Logger2.debug("devtag", "port==" + asresponse.getPort());
					return true;
				}
			}
		} catch (Exception e) {
			// Parse errors and other exceptions also end in false.
			Logger2.debug("HttpHelper", e.toString());
		}
		return false;
	}

	/**
	 * Returns the body of a 200 response. Any other status or exception gives an empty string. An
	 * empty path requests baseUrl alone.
	 */
	private String httpGet(String baseUrl, String path) {
		if (!TextUtils.isEmpty(path)) {
			String url = baseUrl + path;
			Logger2.debug("HttpHelper", "url-------------->" + url);
			baseUrl = url;
		}

		HttpGet request = new HttpGet(baseUrl);
		String result = "";
		try {
			HttpResponse response = this.client.execute(request);
			if (response.getStatusLine().getStatusCode() != 200) {
				throw new Exception("Error response:"
						+ response.getStatusLine().toString());
			}

			result = EntityUtils.toString(response.getEntity());
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// abort runs on every path, so the request's connection is released before returning.
			request.abort();
		}

		return result;
	}
}
