package com.melteren.watermeter.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melteren.watermeter.bean.ManageIcCardInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class PrefsUtils {
    /**
     * Overloads without a prefName argument read this field on each call, so assigning it
     * redirects all of them to another file.
     */
    public static String DEFAULT_PREF_NAME = "config";
    public static String IC_CARD_PREF_NAME = "icCardConfig";

    private PrefsUtils() {
        // Throws even when instantiated through reflection, so the class is usable only through
        // its static methods.
        throw new AssertionError();
    }


    public static void clear(Context context,

                              String prefName) {
        try {
            // apply() writes asynchronously and reports no result, and any exception is only
            // logged. The put methods use commit() instead.
            context.getSharedPreferences(prefName, Context.MODE_PRIVATE)
                    .edit().clear().apply();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void removeKey(Context context, String prefName,
                                 String key) {
        try {
            context.getSharedPreferences(prefName, Context.MODE_PRIVATE)
                    .edit().remove(key).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Put int.
     *
     * @param ctxt
     * @param key   The name of the preference to modify.
     * @param value The new value for the preference.
     * @return True if the new values were successfully written to persistent storage.
     */
    public static boolean putInt(Context ctxt, String prefName, String key,
                                 int value) {
        // commit() writes synchronously on the calling thread and returns whether the write
        // reached storage.
        SharedPreferences pref = ctxt.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(key, value);

        return editor.commit();
    }

    public static int getInt(Context ctxt,

                              String prefName, String key, int defaultValue) {
        SharedPreferences pref = ctxt.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        return pref.getInt(key, defaultValue);
    }

    public static boolean putString(Context ctxt,

                                    String prefName, String key, String value) {
        SharedPreferences pref = ctxt.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(key, value);

        return editor.commit();
    }

    public static String getString(Context ctxt,

                                    String prefName, String key, String defaultValue) {
        SharedPreferences pref = ctxt.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        return pref.getString(key, defaultValue);
    }

    /**
     * Put int.
     *
     * @param ctxt
     * @param key   The name of the preference to modify.
     * @param value The new value for the preference.
     * @return True if the new values were successfully written to persistent storage.
     */
    public static boolean putInt(Context ctxt, String key, int value) {
        SharedPreferences pref = ctxt.getSharedPreferences(DEFAULT_PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(key, value);

        return editor.commit();
    }

    /**
     * Gets int.
     *
     * @param ctxt
     * @param key          The name of the preference to retrieve.
     * @param defaultValue Value to return if this preference does not exist.
     * @return the int
     */
    public static int getInt(Context ctxt, String key, int defaultValue) {
        SharedPreferences pref = ctxt.getSharedPreferences(DEFAULT_PREF_NAME, Context.MODE_PRIVATE);
        return pref.getInt(key, defaultValue);
    }

    /**
     * Gets int, -1 if absent.
     *
     * @param ctxt
     * @param key  The name of the preference to retrieve.
     * @return the int
     */
    public static int getInt(Context ctxt, String key) {
        // -1 doubles as the absent marker, so a stored -1 cannot be told apart from a missing key.
        return getInt(ctxt, key, -1);
    }

    /**
     * Put float.
     *
     * @param ctxt
     * @param key   The name of the preference to modify.
     * @param value The new value for the preference.
     * @return True if the new values were successfully written to persistent storage.
     */
    public static boolean putFloat(Context ctxt, String key, float value) {
        SharedPreferences pref = ctxt.getSharedPreferences(DEFAULT_PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putFloat(key, value);
        return editor.commit();
    }

    /**
     * Gets float.
     *
     * @param ctxt
     * @param key          The name of the preference to retrieve.
     * @param defaultValue Value to return if this preference does not exist.
     * @return the float
     */
    public static float getFloat(Context ctxt, String key,
                                  float defaultValue) {
        SharedPreferences pref = ctxt.getSharedPreferences(DEFAULT_PREF_NAME, Context.MODE_PRIVATE);

        return pref.getFloat(key, defaultValue);
    }

    /**
     * Gets float, -1 if absent.
     *
     * @param ctxt
     * @param key  The name of the preference to retrieve.
     * @return the float
     */
    public static float getFloat(Context ctxt, String key) {
        // -1.0f doubles as the absent marker, so a stored -1.0f looks the same as a missing key.
        return getFloat(ctxt, key, -1.0f);
    }

    /**
     * Put boolean.
     *
     * @param ctxt
     * @param key   The name of the preference to modify.
     * @param value The new value for the preference.
     * @return True if the new values were successfully written to persistent storage.
     */
    public static boolean putBoolean(Context ctxt, String

            key, boolean value) {
        SharedPreferences pref = ctxt.getSharedPreferences(DEFAULT_PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(key, value);
        return editor.commit();
    }

    /**
     * Gets boolean.
     *
     * @param ctxt
     * @param key          The name of the preference to retrieve.
     * @param defaultValue Value to return if this preference does not exist.
     * @return the boolean
     */
    public static boolean getBoolean(Context ctxt, String
            key, boolean defaultValue) {

        SharedPreferences pref = ctxt.getSharedPreferences(DEFAULT_PREF_NAME, Context.MODE_PRIVATE);
        return pref.getBoolean(key, defaultValue);
    }


    public static boolean getBoolean(Context ctxt,

                                      String prefName, String key, boolean defaultValue) {
        SharedPreferences pref = ctxt.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        return pref.getBoolean(key, defaultValue);
    }

    /**
     * Gets boolean, false if absent.
     *
     * @param ctxt
     * @param key  The name of the preference to retrieve.
     * @return the boolean
     */
    public static boolean getBoolean(Context ctxt, String key) {
        return getBoolean(ctxt, key, false);
    }

    public static boolean putBoolean(Context ctxt,

                                     String prefName, String key, boolean value) {
        SharedPreferences pref = ctxt.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(key, value);
        return editor.commit();
    }

    /**
     * Put string.
     *
     * @param ctxt
     * @param key   The name of the preference to modify.
     * @param value The new value for the preference.
     * @return True if the new values were successfully written to persistent storage.
     */
    public static boolean putString(Context ctxt, String key, String value) {
        SharedPreferences pref = ctxt.getSharedPreferences(DEFAULT_PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(key, value);

        return editor.commit();
    }

    /**
     * Put long.
     *
     * @param ctxt
     * @param key   The name of the preference to modify.
     * @param value The new value for the preference.
     * @return True if the new values were successfully written to persistent storage.
     */
    public static boolean putLong(Context ctxt, String key, long value) {

        SharedPreferences pref = ctxt.getSharedPreferences(DEFAULT_PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putLong(key, value);

        return editor.commit();
    }

    /**
     * Get long long.
     *
     * @param ctxt
     * @param key          The name of the preference to retrieve.
     * @param defaultValue Value to return if this preference does not exist.
     * @return the long
     */
    public static long getLong(Context ctxt, String key,
                                long defaultValue) {
        SharedPreferences pref = ctxt.getSharedPreferences(DEFAULT_PREF_NAME, Context.MODE_PRIVATE);
        return pref.getLong(key, defaultValue);
    }

    /**
     * Get long, -1 if absent.
     *
     * @param ctxt
     * @param key  The name of the preference to retrieve.
     * @return the long
     */
    public static long getLong(Context ctxt, String key) {
        // A stored -1 cannot be told apart from a missing key.
        return getLong(ctxt, key, -1);
    }

    /**
     * Gets string.
     *
     * @param ctxt
     * @param key          The name of the preference to retrieve.
     * @param defaultValue Value to return if this preference does not exist.
     * @return the string
     */
    public static String getString(Context ctxt, String key,
                                    String defaultValue) {
        SharedPreferences pref = ctxt.getSharedPreferences(DEFAULT_PREF_NAME, Context.MODE_PRIVATE);
        return pref.getString(key, defaultValue);
    }

    /**
     * Gets string, null if absent.
     *
     * @param ctxt
     * @param key  The name of the preference to retrieve.
     * @return the string
     */
    public static String getString(Context ctxt, String key) {
        return getString(ctxt, key, null);
    }

    /**
     * Clear the shared preference.
     *
     * @param ctxt
     */
    public static void clearAll(Context ctxt) {

        try {
            ctxt.getSharedPreferences(DEFAULT_PREF_NAME, Context.MODE_PRIVATE).
                    edit().clear().apply();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void removeKey(Context ctxt, String key) {
        try {
            ctxt.getSharedPreferences(DEFAULT_PREF_NAME, Context.MODE_PRIVATE).
                    edit().remove(key).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts a key value pair into SharedPreferences if doesn't exist, otherwise it
     * updates value for given key
     *
     * @param key   Key
     * @param value Value type of Map<K, V>
     */
    public static <K extends Serializable, V extends Serializable>
    void putMap(Context ctxt, String key, Map<K, V> value) {
        // Serialization errors, including a map or entry that is not Serializable, are caught and
        // only logged. The previous stored value stays.
        try {
            //Serialize And Put
            PrefsUtils.putObject(ctxt, key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Gets map.
     *
     * @param <K> the type parameter
     * @param <V> the type parameter
     * @return the map
     */
    public static <K extends Serializable, V extends Serializable> Map<K, V> getMap(Context ctxt, String prefName) {
        Map<K, V> map = null;
        try {
            // prefName is used as a key in the default file, not as a file name. The cast checks
            // only that the object is a Map; K and V are not verified, so a mismatch surfaces
            // where entries are used. Returns null when the key is missing, empty or unreadable.
            map = (Map<K, V>) getObject(ctxt, prefName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * This method stores Object in the SharedPreferences
     *
     * @param key   Obtained Key
     * @param value Value Object
     */
    private static void putObject(Context ctxt, String key, Object value) throws IOException {

        // A null value is ignored, so the key keeps its old value; removeKey is what deletes it.
        if (value == null) {
            return;
        }
        //Serialize object and encode it as a Base64 string.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
        objectOutputStream.writeObject(value);
        // The serialized bytes are Base64-encoded because the value is stored as a string.
        // Base64.DEFAULT may insert line breaks, which decode accepts.
        String objectStr = new String(Base64.encode(byteArrayOutputStream.toByteArray(), Base64.DEFAULT));
        byteArrayOutputStream.close();
        objectOutputStream.close();

        // Always stored in the default file under key.
        PrefsUtils.putString(ctxt, key, objectStr);
    }

    /**
     * This method returns object stored in the SharedPreferences
     *
     * @param key The name of the preference to retrieve.
     * @return the object
     * @throws IOException            the io exception
     * @throws ClassNotFoundException the class not found exception
     */
    private static Object getObject(Context ctxt, String key)
            throws IOException, ClassNotFoundException {
        Object obj = null;
        String objectStr = PrefsUtils.getString(ctxt, key);
        // A missing or empty string yields null rather than an exception.
        if (TextUtils.isEmpty(objectStr)) {
            return obj;
        }
        byte[] bytes = Base64.decode(objectStr.getBytes(), Base64.DEFAULT);
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bytes);
        ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
        obj = objectInputStream.readObject();
        byteArrayInputStream.close();
        objectInputStream.close();

        return obj;
    }

    public static void saveIcCardInfo(Context ctxt, Integer icCardSn, ManageIcCardInfo info) {
        HashMap<Integer, ManageIcCardInfo> hashMap = null;

        // The card map is stored as Gson JSON under "managerIcCard" in the default file. This is
        // separate from the Java-serialized maps above.
        String icCardStr = PrefsUtils.getString(ctxt, "managerIcCard");
        if (icCardStr != null) {
            // JSON object keys are strings. The TypeToken lets Gson convert them back to Integer.
            Type userBeanType = new TypeToken<HashMap<Integer, ManageIcCardInfo>>() {
            }.getType();
            try {
                hashMap = new Gson().fromJson(icCardStr, userBeanType);
            } catch (Exception e) {
                e.printStackTrace();
                // Unparsable JSON is removed and replaced with a fresh map, so previously saved
                // cards are dropped on this write.
                PrefsUtils.removeKey(ctxt, "managerIcCard");
                hashMap = new HashMap<>();
            }
        } else {
            hashMap = new HashMap<>();
        }

        // An existing entry for the same card serial is overwritten.
        hashMap.put(icCardSn, info);
        String userStr = new Gson().toJson(hashMap);
        PrefsUtils.putString(ctxt, "managerIcCard", userStr);
    }

    /**
     * Returns null when nothing is stored or the stored JSON cannot be parsed. In the second case
     * the key is also removed.
     */
    public static HashMap<Integer, ManageIcCardInfo> getIcCardInfoMap(Context ctxt) {
        HashMap<Integer, ManageIcCardInfo> hashMap = null;

        String icCardStr = PrefsUtils.getString(ctxt, "managerIcCard");
        if (icCardStr != null) {
            Type userBeanType = new TypeToken<HashMap<Integer, ManageIcCardInfo>>() {
            }.getType();
            try {
                hashMap = new Gson().fromJson(icCardStr, userBeanType);
            } catch (Exception e) {
                e.printStackTrace();
                PrefsUtils.removeKey(ctxt, "managerIcCard");
            }
        }
        return hashMap;
    }

    public static void putMapEntry(Context context, String preferenceName,
                                   String mapKey, String mapValue) {
        // preferenceName is the key inside the default file. Each call reads, changes and rewrites
        // the whole map. If the old value is unreadable, it is replaced by a map holding only this
        // entry.
        Map<String, String> existingMap = getMap(context, preferenceName);

        if (existingMap == null) {
            existingMap = new HashMap<String, String>();
        }

        existingMap.put(mapKey, mapValue);
        putMap(context, preferenceName, existingMap);
    }
}
