/*
 * Persists objects as JSON strings through Gson in one private SharedPreferences file, using the
 * Context given at construction. Each call opens the file by its fixed name, and writes go through
 * commit, so a put has been written out by the time it returns. Every instance uses the same file
 * name, so all of them share the same entries.
 */
package com.mellerex.libs.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * SharedPreferences存储工具类，对象以JSON字符串形式保存 <br/>
 */
public class ESSharedPreferences implements ESCacheInterface {
	private Context context = null;
	private final String preferencesName = "com.mellerex.lib.preferences";
	private SharedPreferences preferences = null;

	public ESSharedPreferences(Context context) {
		super();
		this.context = context;
	}

	/**
	 * 获取sharedPrferences中的的数据 返回一个T对象
	 * 
	 */
	@Override
	public synchronized <T> T getObject(String key, Class<T> clazz) {
		// A null key or a missing entry yields null; a stored string is decoded into clazz, so
		// clazz must fit the JSON shape that was written.
		if (key != null) {
			preferences = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
			String str = preferences.getString(key, null);
			if (str != null) {
				return new Gson().fromJson(str, clazz);
			}
		}
		return null;
	}

	/**
	 * 将一个T对象存放在sharedPrferences中
	 * 
	 * @param key
	 *            sharedPrferences中的key
	 * @param t
	 *            T对象
	 * 
	 */
	@Override
	public synchronized <T> void putObject(String key, T t) {
		// A null value is skipped, so any earlier entry under that key stays in place.
		if (t != null) {
			SharedPreferences.Editor editor = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE)
					.edit();
			editor.putString(key, new Gson().toJson(t));
			editor.commit();
		}
	}

	@Override
	public synchronized <T> void clearObject(T t) {
		// Removing by value is not supported for this store; the call changes nothing.
		new Throwable("this function is not aviable");
	}

	@Override
	public synchronized void clearByKey(String key) {
		if (key != null) {
			SharedPreferences.Editor editor = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE)
					.edit();
			editor.remove(key);
			editor.commit();
		}
	}

	@Override
	public synchronized void clearAll() {
		// Clears every key in this preferences file, including ones not written through this
		// class.
		if (context != null) {
			SharedPreferences.Editor editor = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE)
					.edit();
			editor.clear();
			editor.commit();
		}
	}

}
