/*
 * Stores and reads string, int and boolean settings in one private SharedPreferences file named by
 * PREFS_NAME, reached through a lazily created shared instance. Every accessor looks the file up
 * again through the application object, and every write goes through apply(), so the new value can
 * be read back at once while the disk write finishes in the background.
 */
package com.symerex.bayinteacher.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.symerex.bayinteacher.App;

/**
 * Key/value settings kept in the app's SharedPreferences.
 */
public class PrefsManager {

    private static final String PREFS_NAME = "bayin_prefs";
    private static PrefsManager instance;

    /**
     * synchronized so two threads asking for the first time at once cannot each create an
     * instance.
     */
    public static synchronized PrefsManager getInstance() {
        if (instance == null) {
            instance = new PrefsManager();
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return App.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    /**
     * Gives the same result as getString with the same arguments.
     */
    public String getString2(String key, String defValue) {
        return getString(key, defValue);
    }

    public void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public boolean getBoolean2(String key, boolean defValue) {
        return getBoolean(key, defValue);
    }
}
