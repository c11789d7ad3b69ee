/*
 * Stores, reads and removes values by key by forwarding each call, with the context given at
 * construction, to the ESCacheUtils singleton; get also passes the class the value should come
 * back as.
 */
package com.mellerex.videocon.storage.prefs;

import android.content.Context;

import com.mellerex.libs.cache.ESCacheUtils;

public final class PreferenceCache {

    private Context context;

    public PreferenceCache(Context context) {
        this.context = context;
    }

    public final <T> T get(String key, Class<T> clazz) {
        return ESCacheUtils.getInstance().getSharePreference(context, key, clazz);
    }

    public final void remove(String key) {
        ESCacheUtils.getInstance().clearSharepreference(context, key);
    }

    public final <T> void put(String key, T value) {
        ESCacheUtils.getInstance().putSharePreference(context, key, value);
    }
}
