/*
 * Static entry point that owns one Volley RequestQueue, with a disk cache in the app's cache
 * directory and an HttpURLConnection stack. initVolley must run first: it stores the version,
 * channel, secret and encryption type that get passes to each request, and it creates and starts
 * the queue that accessNet uses. get wraps the post data in an EncryptedGsonRequest configured
 * with those stored values and sends it through accessNet, which attaches the current timeout and
 * retry settings.
 */
package com.mellerex.libs.network;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

/**
 * 网络访问入口，持有Volley的请求队列
 */
public class ESWebAccess {

	public static boolean debug = false;

	private static RequestQueue requestQueue = null;

	private static int encryptType = 1;

	private static String clientVersion = "";

	private static String channelId = "";

	private static String secret = "";

	private static int makeURLTagType = 0;

	/**
	 * Timeout and retries start at Volley's defaults and are read only in accessNet, so a change
	 * applies only to requests sent afterwards.
	 */
	private static int timeOut = DefaultRetryPolicy.DEFAULT_TIMEOUT_MS;

	private static int retries = DefaultRetryPolicy.DEFAULT_MAX_RETRIES;

	/**
	 * 初始化Volley请求队列，须在所有请求之前调用
	 * @param context Context
	 * @param cacheName 缓存目录名
	 * @param clientVersion 客户端的版本号
	 * @param channelId 子渠道的id
	 * @param secret 与服务器商定的加密密钥
	 * @param encType 加密类型，1表示不加密
	 */
	public static void initVolley(Context context, String cacheName, String clientVersion, String channelId,
			String secret, int encType) {
		ESWebAccess.clientVersion = clientVersion;
		ESWebAccess.channelId = channelId;
		ESWebAccess.secret = secret;
		ESWebAccess.encryptType = encType;
		requestQueue = new RequestQueue(new DiskBasedCache(new File(context.getCacheDir(), cacheName)),
				new BasicNetwork(new HurlStack()));
		requestQueue.start();
	}

	/**
	 * 记录请求Tag的生成方式（目前没有请求按它打Tag）
	 */
	public static void setMakeURLTagType(int type) {
		makeURLTagType = type;
	}

	/**
	 * 设置请求的重试次数
	 */
	public static void setRetries(int retries) {
		ESWebAccess.retries = retries;
	}

	/**
	 * 设置请求的超时时间，单位毫秒
	 */
	public static void setTimeOut(int timeOut) {
		ESWebAccess.timeOut = timeOut;
	}

	/**
	 * 按当前的超时与重试设置发送请求
	 */
	public static void accessNet(Request<?> request) {
		// Each request gets a fresh policy; on each retry Volley raises the timeout by the current
		// timeout times the default backoff multiplier.
		request.setRetryPolicy(new DefaultRetryPolicy(timeOut, retries, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		requestQueue.add(request);
	}

	/**
	 * 以POST方式发送postdata，结果解析为inType后交给listener
	 */
	public static <T> void get(String url, String postdata, ESNetworkListener<T> listener, Class<T> inType) {
		EncryptedGsonRequest<T> request = new EncryptedGsonRequest<T>(url, listener, inType);
		request.configure(encryptType, clientVersion, channelId, secret);
		request.setBody(postdata);
		accessNet(request);
	}
}
