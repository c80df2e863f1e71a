/*
 * Saves and reads typed values in named shared-preference files, through a static context. open
 * must run first, because preferences dereferences that context. putAll picks the put method from
 * each value's runtime type. The getters read the raw map and convert, so a value stored as a
 * string or as another number type still reads back.
 */
package wifi.stub.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * Named key/value stores kept in the app's shared preferences. Numbers come back as the type asked
 * for, whatever number type they were stored as; a missing number reads as -1 and a missing string
 * as null.
 */
public final class LocalStore {

    /**
     * Null until open() runs; any read or write before that throws.
     */
    private static Context context;

    private LocalStore() {
    }

    /**
     * Binds the store to the stub module's context.
     */
    public static synchronized void open() {
        // Only the first call binds; later calls keep that context even if the bootstrap's context
        // changed.
        if (context == null) {
            context = StubBootstrap.getContext();
        }
    }

    private static SharedPreferences preferences(String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void putAll(String name, Map<String, Object> values) {
        SharedPreferences.Editor editor = preferences(name).edit();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof Integer) {
                editor.putInt(entry.getKey(), (Integer) value);
            } else if (value instanceof Long) {
                editor.putLong(entry.getKey(), (Long) value);
            } else if (value instanceof Number) {
                editor.putFloat(entry.getKey(), ((Number) value).floatValue());
            } else if (value instanceof Boolean) {
                editor.putBoolean(entry.getKey(), (Boolean) value);
            } else {
                // Everything else is stored as its text; a null value becomes the string "null".
                editor.putString(entry.getKey(), String.valueOf(value));
            }
        }
        // commit writes to disk synchronously on the calling thread and applies all entries
        // together.
        editor.commit();
    }

    public static String getString(String name, String key) {
        Object value = preferences(name).getAll().get(key);
        // Any stored type comes back as text; an int 5 reads as "5".
        return value == null ? null : String.valueOf(value);
    }

    public static long getLong(String name, String key) {
        Number value = number(name, key);
        // -1 means missing, so a stored -1 cannot be told apart from a missing key.
        return value == null ? -1 : value.longValue();
    }

    public static int getInt(String name, String key) {
        Number value = number(name, key);
        return value == null ? -1 : value.intValue();
    }

    public static float getFloat(String name, String key) {
        Number value = number(name, key);
        return value == null ? -1 : value.floatValue();
    }

    private static Number number(String name, String key) {
        Object value = preferences(name).getAll().get(key);
        if (value instanceof Number) {
            return (Number) value;
        }
        if (value instanceof String) {
            try {
                // Numeric strings are parsed as double: "12" reads as 12 from getInt, and "1e3" as
                // 1000. Text that isn't a number falls through to null.
                return Double.valueOf((String) value);
            } catch (NumberFormatException e) {
                return null;
            }
        }
        // Booleans and missing keys both end up here and read as -1.
        return null;
    }
}
