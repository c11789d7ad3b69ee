/*
 * Offers one entry point to two lazily created, process-wide caches: an in-memory ESMemoryCache
 * and an ESSharedPreferences store. Both sit in static fields, so getESCacheInterface and every
 * instance method share the same two objects, and the singleton itself holds no state. Each
 * accessor creates its cache on first use, so no setup call is needed first, but the
 * SharedPreferences store keeps the Context passed when it is first created and ignores later
 * ones.
 */
package com.mellerex.libs.cache;

import android.content.Context;

import com.mellerex.libs.SecurityBase;

/**
 * 缓存处理 <br/>
 */
public class ESCacheUtils extends SecurityBase {
	/**
	 * 单例模式
	 */
	private static ESCacheUtils instance = null;

	/**
	 * Shared by all callers and built from whichever Context first reaches a SharedPreferences
	 * method.
	 */
	private static ESSharedPreferences sharedPreferences = null;
	private static ESMemoryCache memoryCache = null;

	/**
	 * 
	 * @param cacheType
	 *            ：缓存类型，0 为 ESSharedPreferences，1 为 ESMemoryCache
	 * @param context
	 * @return 缓存对象，类型不支持时为null
	 */
	public static <T> ESCacheInterface getESCacheInterface(int cacheType, Context context) {
		ESCacheInterface esCacheInterface = null;
		// For example, cacheType 1 returns the same memory cache object that putCache and getCache
		// use, so entries written through either path are visible to both.
		switch (cacheType) {
		case 0:
			if (sharedPreferences == null) {
				sharedPreferences = new ESSharedPreferences(context);
			}
			esCacheInterface = sharedPreferences;
			break;
		case 1:
			if (memoryCache == null) {
				memoryCache = new ESMemoryCache();
			}
			esCacheInterface = memoryCache;
			break;
		// Any other cacheType leaves the result null, so callers must check for null.
		default:
			new Throwable("out of index");
			break;
		}
		return esCacheInterface;
	}

	/**
	 * Synchronized so concurrent first calls create only one instance.
	 */
	public static synchronized ESCacheUtils getInstance() {
		if (instance == null) {
			instance = new ESCacheUtils();
		}
		return instance;
	}

	/**
	 * 清除全部缓存
	 * 
	 * @param <T>
	 */
	public <T> void clearAllCache() {
		// Empties only the memory cache; SharedPreferences entries are removed through
		// clearAllSharepreference.
		if (memoryCache == null) {
			memoryCache = new ESMemoryCache();
		}
		memoryCache.clearAll();
	}

	/**
	 * 清除全部SharedPreferences缓存
	 * 
	 * @param context
	 */
	public void clearAllSharepreference(Context context) {
		if (sharedPreferences == null) {
			sharedPreferences = new ESSharedPreferences(context);
		}
		sharedPreferences.clearAll();
	}

	/**
	 * 清除key关联缓存
	 * 
	 * @param key
	 * @param <T>
	 */
	public <T> void clearCache(String key) {

		if (memoryCache == null) {
			memoryCache = new ESMemoryCache();
		}
		memoryCache.clearByKey(key);
	}

	/**
	 * 清除key关联的SharedPreferences缓存
	 * 
	 * @param context
	 * @param key
	 */
	public void clearSharepreference(Context context, String key) {

		if (sharedPreferences == null) {
			sharedPreferences = new ESSharedPreferences(context);
		}
		sharedPreferences.clearByKey(key);
	}

	/**
	 * 获取内存缓存
	 * 
	 * @param key
	 * @return 缓存对象
	 */
	public <T> T getCache(String key, Class<T> clazz) {
		if (memoryCache == null) {
			memoryCache = new ESMemoryCache();
		}
		return ESCacheUtils.memoryCache.getObject(key, clazz);

	}

	/**
	 * 获取SharedPreferences缓存
	 * 
	 * @param key
	 * @return 缓存对象
	 */
	public <T> T getSharePreference(Context context, String key, Class<T> clazz) {
		// Returns null when the key is absent; decoding from JSON happens in ESSharedPreferences.
		if (sharedPreferences == null) {
			sharedPreferences = new ESSharedPreferences(context);
		}
		return sharedPreferences.getObject(key, clazz);
	}

	/**
	 * 存入内存缓存
	 * 
	 * @param key
	 * @param obj
	 * 
	 */
	public <T> void putCache(String key, T obj) {

		if (memoryCache == null) {
			memoryCache = new ESMemoryCache();
		}
		memoryCache.putObject(key, obj);
	}

	/**
	 * 存入SharedPreferences缓存
	 * 
	 * @param context
	 * @param key
	 * @param obj
	 * 
	 */
	public <T> void putSharePreference(Context context, String key, T obj) {

		if (sharedPreferences == null) {
			sharedPreferences = new ESSharedPreferences(context);
		}
		sharedPreferences.putObject(key, obj);
	}
}
