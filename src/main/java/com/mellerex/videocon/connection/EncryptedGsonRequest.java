/*
 * A POST request built on ESGsonRequest. It adds the identification headers the server interface
 * requires. It also supplies a 24-character key made from the same constant used as app_id, the
 * app version code, and a suffix. The key is built on first use and cached in pKey for later
 * calls.
 */
package com.mellerex.videocon.connection;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.mellerex.libs.network.ESGsonRequest;
import com.mellerex.videocon.VideoConApplication;
import com.mellerex.videocon.util.VersionUtil;

import java.util.HashMap;
import java.util.Map;

public final class EncryptedGsonRequest<T> extends ESGsonRequest<T> {

	public EncryptedGsonRequest(String url, Class<T> clazz, String json,Listener<T> listener, ErrorListener errorListener) {
		super(Method.POST, url, clazz, json, listener, errorListener);
	}

	@Override
	public final Map<String, String> getHeaders() {
		Map<String, String> map = new HashMap<String, String>();
		// 接口需求要携带的HTTP请求头
		String app_id = "00002";
		// Reads the display label from the running application's own resources.
		String app_name = VideoConApplication.getInstance().getResources().getString(
				VideoConApplication.getInstance().getApplicationInfo().labelRes);
		String app_version = VersionUtil.getVersionName();
		String app_version_code = VersionUtil.getVersionCode();
		String platform = "android";
		String e_type = "0";
		map.put("app_id", app_id);
		map.put("app_name", app_name);
		map.put("app_version", app_version);
		map.put("app_version_code", app_version_code);
		map.put("platform", platform);
		map.put("e-type", e_type);
		return map;
	}

	@Override
	protected final byte[] getPKey() {
		// The key is rebuilt only when nothing is cached yet; an empty array also counts as not
		// cached.
		if (pKey == null || pKey.length <= 0) {
			String key = "00002" + VersionUtil.getVersionCode()
					+ "YOUR_KEY_SUFFIX";
			// 密钥固定为24字节：过长截断，不足补0
			if (key.length() > 24) {
				key = key.substring(0, 24);
			} else if ((key.length() > 0) && (key.length() < 24)) {
				// For example, a 20-character key gives j = 4, so four '0' characters are appended
				// to reach 24.
				int j = 24 - key.length();
				StringBuffer sb = new StringBuffer(key);
				for (int k = 0; k < j; k++) {
					sb.append("0");
				}
				key = sb.toString();
			}
			// getBytes uses the platform default charset, so the result is 24 bytes only while
			// every character encodes as a single byte.
			pKey = key.getBytes();
		}

		return pKey;
	}

	private byte[] pKey = null;
}
