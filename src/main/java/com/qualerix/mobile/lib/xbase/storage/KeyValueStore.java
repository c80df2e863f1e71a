/*
 * Wraps one private SharedPreferences file of the application that XBase provides. getInstance
 * creates the wrapper lazily, with double-checked locking on the volatile field, so the first call
 * must come after XBase has its application. Reads return the given default, or null, 0 or false,
 * when a key is absent. Each put, remove and clear opens its own editor, commits synchronously and
 * returns the result of commit.
 */
package com.qualerix.mobile.lib.xbase.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.qualerix.mobile.lib.xbase.XBase;

/**
 * The SDK's key-value settings, kept in one shared preferences file. Writes are committed, so a
 * put returns whether it was stored.
 */
final class KeyValueStore {

    private static final String PREFS_NAME = "qualerix_settings";

    private static volatile KeyValueStore instance;

    private final SharedPreferences prefs;

    private KeyValueStore() {
        prefs = XBase.getInstance().getApplication().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    static KeyValueStore getInstance() {
        if (instance == null) {
            synchronized (KeyValueStore.class) {
                if (instance == null) {
                    instance = new KeyValueStore();
                }
            }
        }
        return instance;
    }

    boolean contains(String key) {
        return prefs.contains(key);
    }

    String getString(String key) {
        return prefs.getString(key, null);
    }

    String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    /**
     * A stored 0 and a missing key both read as 0, and getBoolean likewise cannot tell false from
     * absent; contains tells them apart.
     */
    int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    float getFloat(String key, float defaultValue) {
        return prefs.getFloat(key, defaultValue);
    }

    boolean putString(String key, String value) {
        return prefs.edit().putString(key, value).commit();
    }

    boolean putInt(String key, int value) {
        return prefs.edit().putInt(key, value).commit();
    }

    boolean putLong(String key, long value) {
        return prefs.edit().putLong(key, value).commit();
    }

    boolean putFloat(String key, float value) {
        return prefs.edit().putFloat(key, value).commit();
    }

    boolean remove(String key) {
        return prefs.edit().remove(key).commit();
    }

    /**
     * Empties the whole preferences file, including any key written elsewhere under the same file
     * name.
     */
    boolean clear() {
        return prefs.edit().clear().commit();
    }
}
