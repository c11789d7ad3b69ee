/*
 * Defines the get, put and clear operations shared by the memory and SharedPreferences caches.
 */
package com.mellerex.libs.cache;

/**
 * 缓存共用接口
 */
public interface ESCacheInterface {
	public <T> T getObject(String key, Class<T> clazz);

	public <T> void putObject(String key, T t);

	public <T> void clearObject(T t);

	public void clearByKey(String key);

	public void clearAll();
}
