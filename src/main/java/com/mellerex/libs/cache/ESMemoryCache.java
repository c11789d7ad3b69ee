/*
 * Keeps objects in a HashMap keyed by string, with each operation synchronized on the instance so
 * threads see one consistent map. Values are held by reference, and getObject casts to the
 * requested class without checking it.
 */
package com.mellerex.libs.cache;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 内存缓存类 <br/>
 */
public class ESMemoryCache implements ESCacheInterface {
	private HashMap<String, Object> map = new HashMap<String, Object>();

	@Override
	@SuppressWarnings("unchecked")
	public synchronized <T> T getObject(String key, Class<T> clazz) {
		Object obj = map.get(key);
		if (obj == null) {
			return null;
		}
		return (T) obj;
	}

	@Override
	public synchronized <T> void putObject(String key, T obj) {
		map.put(key, obj);
	}

	@Override
	public synchronized <T> void clearObject(T obj) {
		map.containsValue(obj);
		// Scans the entries and removes only the first one whose value is the same instance as
		// obj, compared by identity rather than equals; other keys holding that object stay.
		Iterator<Map.Entry<String, Object>> iterator = map.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry<String, Object> entry = iterator.next();
			if (entry == null) {
				break;
			}
			if (entry != null) {
				if (map.containsKey(entry.getKey())) {
					if (map.get(entry.getKey()) == obj) {
						map.remove(entry.getKey());
						break;// 找到了就清除当前这一条
					}
				}
			}
		}
	}

	@Override
	public synchronized void clearByKey(String key) {
		map.remove(key);
	}

	@Override
	public synchronized void clearAll() {
		map.clear();
	}

}
