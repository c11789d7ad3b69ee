/*
 * Wraps one shared static Gson behind a lazily created instance. fromJson parses JSON into the
 * given class, and toJson serializes any object.
 */
package com.mellerex.libs.utils;

import com.google.gson.Gson;

/**
 * Help Gson Class
 * 
 */
public class ESGsonUtils {
	private static ESGsonUtils instance = null;
	private static Gson gson = new Gson();

	private ESGsonUtils() {
	}

	/**
	 * 单例
	 * 
	 * @return ESGsonUtils Instance
	 */
	public static ESGsonUtils getInstance() {
		if (instance == null) {
			instance = new ESGsonUtils();
		}

		return instance;
	}

	public <T> T fromJson(String json, Class<T> classOfT) {
		Object object = gson.fromJson(json, classOfT);
		return object == null ? null : (T) object;
	}

	public <T> String toJson(T src) {
		return gson.toJson(src);
	}

}
