/*
 * Volley request that sends a JSON string as its body and parses the response into clazz with
 * Gson. When the flag is 1, getBody encrypts the JSON with TripleDESUtils under the subclass's
 * getPKey key before UTF-8 encoding. In that case parseNetworkResponse also decrypts the text,
 * read in the response's charset, before parsing. Both methods read the flag when Volley calls
 * them, so setISENCRYPFLAG must come before the request is queued.
 */
package com.mellerex.libs.network;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.mellerex.libs.security.encryption.TripleDESUtils;

/**
 * 以JSON为Body、以Gson解析结果的网络请求；加密标志为1时Body与结果经3DES加解密
 * @param <T> 请求结果的类型
 */
public abstract class ESGsonRequest<T> extends Request<T> {

	private final Gson gson = new Gson();

	private final Class<T> clazz;

	private final String json;

	private final Listener<T> listener;

	/**
	 * 0 by default, so unless it is set to 1 the body and reply pass through as plain JSON; any
	 * value other than 1 counts as plain.
	 */
	private int isEncrypFlag = 0;

	public ESGsonRequest(int method, String url, Class<T> clazz, String json, Listener<T> listener,
			ErrorListener errorListener) {
		super(method, url, errorListener);
		this.clazz = clazz;
		this.json = json;
		this.listener = listener;
	}

	/**
	 * 3DES密钥，由子类提供
	 */
	protected abstract byte[] getPKey();

	/**
	 * 设置是否加密，1加密，0不加密
	 */
	public void setISENCRYPFLAG(int flag) {
		this.isEncrypFlag = flag;
	}

	@Override
	public String getBodyContentType() {
		return "application/json; charset=utf-8";
	}

	@Override
	public byte[] getBody() {
		try {
			String body = isEncrypFlag == 1 ? TripleDESUtils.encrypt(getPKey(), json, "utf-8") : json;
			return body.getBytes("utf-8");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected Response<T> parseNetworkResponse(NetworkResponse response) {
		try {
			String text = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
			if (isEncrypFlag == 1) {
				text = TripleDESUtils.decrypt(getPKey(), text, "utf-8");
			}
			// The response's cache headers are kept with the result; any failure above, from
			// decryption or from Gson, lands in the catch and reaches the error listener as a
			// ParseError.
			return Response.success(gson.fromJson(text, clazz), HttpHeaderParser.parseCacheHeaders(response));
		} catch (Exception e) {
			return Response.error(new ParseError(e));
		}
	}

	@Override
	protected void deliverResponse(T response) {
		listener.onResponse(response);
	}
}
