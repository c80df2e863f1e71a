/*
 * Wraps one private SharedPreferences file holding int settings by key and the set of device IDs
 * whose alarms are muted. Each getPreferences call makes a new wrapper over the same file. Writes
 * use apply, so later reads see them at once.
 */
package com.velravik.video.preference;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/** The app's own settings, kept in one preferences file. */
public class GlobalPrefs {
    private static final String PREFS = "velravik_global_prefs";
    private static final String KEY_CLOSE_ALARM_DEVICE_ID = "close_alarm_device_id";

    private final SharedPreferences preferences;

    private GlobalPrefs(Context context) {
        preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static GlobalPrefs getPreferences(Context context) {
        return new GlobalPrefs(context);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    /** The devices whose alarms raise no notification. */
    public Set<String> getCloseAlarmDeviceId() {
        // Returns a copy, because a set obtained from SharedPreferences must not be modified.
        // Callers may change the copy and pass it to setCloseAlarmDeviceId.
        return new HashSet<>(preferences.getStringSet(KEY_CLOSE_ALARM_DEVICE_ID, new HashSet<String>()));
    }

    public void setCloseAlarmDeviceId(Set<String> deviceIds) {
        preferences.edit().putStringSet(KEY_CLOSE_ALARM_DEVICE_ID, deviceIds).apply();
    }
}
