/*
 * Provides one lazily created StorageManager for the whole process, plus a static factory for
 * PreferenceCache objects bound to a Context.
 */
package com.mellerex.videocon.storage;

import android.content.Context;

import com.mellerex.videocon.storage.prefs.PreferenceCache;

public final class StorageManager {

    private static StorageManager instance = null;

    private StorageManager() {

    }

    /**
     * Synchronized so that two threads calling for the first time still create only one instance.
     */
    public static synchronized StorageManager getInstance() {
        if (instance == null) {
            instance = new StorageManager();
        }
        return instance;
    }

    /**
     * Returns null instead of a cache when no context is given.
     */
    public static PreferenceCache createPreferenceCache(Context context) {
        return context == null ? null : new PreferenceCache(context);
    }
}
