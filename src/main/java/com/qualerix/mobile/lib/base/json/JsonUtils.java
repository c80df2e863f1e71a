/*
 * Converts between objects and JSON text with one shared Gson, and reads top-level fields from
 * JSON text. Every parsing path returns null for empty text. The parsing paths also return null
 * for text that fails to parse, and they log the failure, except the private field reader, which
 * stays silent. Generic and list reads build a parameterized Type, which is passed on to the
 * single fromJson(String, Type) method. Several methods are plain aliases of another method, and
 * the Builder collects values in a map and serializes it at the end.
 */
package com.qualerix.mobile.lib.base.json;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.internal.$Gson$Types;
import com.qualerix.mobile.lib.base.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Json工具类 (Gson). Text that does not parse gives null.
 */
public final class JsonUtils {

    /**
     * One Gson serves every call, which is fine because a Gson instance is thread-safe.
     */
    private static final Gson gson = new Gson();

    private JsonUtils() {
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    public static String toJson(Object object, Type type) {
        return gson.toJson(object, type);
    }

    /**
     * A list written as a JSON array of the item class.
     */
    public static String toJson(List<?> list, Class<?> itemClass) {
        // Writes with the type List<itemClass>, so each item is serialized by the item class and
        // not by its runtime subclass.
        return gson.toJson(list, listType(itemClass));
    }

    public static String listToJson(List<?> list, Class<?> itemClass) {
        return toJson(list, itemClass);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return fromJson(json, (Type) clazz);
    }

    public static <T> T fromJson(String json, Type type) {
        // Null or "" returns null before Gson is reached.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return gson.fromJson(json, type);
        } catch (RuntimeException e) {
            Logger.e("Parse the json failed: ", json, " ;type: ", type, " ;error: ", e);
            return null;
        }
    }

    /**
     * Parses a wrapper class whose type parameter is typeArgument, e.g. Response&lt;Data&gt;. Without
     * a type argument the wrapper is parsed as it is.
     */
    public static <T> T fromJson(String json, Class<T> rawClass, Type typeArgument) {
        if (typeArgument == null) {
            return fromJson(json, rawClass);
        }
        // For example, rawClass Response and typeArgument Data build Response<Data>, so a generic
        // field inside Response is filled with Data objects and not with maps.
        return fromJson(json, $Gson$Types.newParameterizedTypeWithOwner(null, rawClass, typeArgument));
    }

    public static <T> T fromJsonGeneric(String json, Class<T> rawClass, Class<?> typeArgument) {
        return fromJson(json, rawClass, typeArgument);
    }

    public static <T> List<T> fromJsonList(String json, Class<T> itemClass) {
        // Parses into List<itemClass>, so the list holds itemClass objects and not Gson's default
        // maps.
        return fromJson(json, listType(itemClass));
    }

    public static <T> List<T> parseList(String json, Class<T> itemClass) {
        return fromJsonList(json, itemClass);
    }

    /**
     * The top-level field as text (a nested object or array as its JSON), or null.
     */
    public static String getString(String json, String key) {
        JsonObject object = parseObject(json);
        // A missing key and an explicit JSON null both give null.
        if (object == null || !object.has(key) || object.get(key).isJsonNull()) {
            return null;
        }
        JsonElement element = object.get(key);
        // For {"a":1,"b":{"c":2}}, key "a" gives "1" and key "b" gives "{\"c\":2}".
        return element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }

    public static String getJsonField(String json, String key) {
        return getString(json, key);
    }

    public static boolean hasKey(String json, String key) {
        JsonObject object = parseObject(json);
        // True even when the key's value is JSON null, unlike getString. Text that is not an
        // object gives false.
        return object != null && object.has(key);
    }

    public static boolean hasField(String json, String key) {
        return hasKey(json, key);
    }

    public static boolean containsKey(String json, String key) {
        return hasKey(json, key);
    }

    /**
     * Whether the top-level field is true (or the text "true").
     */
    public static boolean isSuccess(String json, String key) {
        // {"ok":true} and {"ok":"TRUE"} both give true; a missing key, a null value or non-object
        // text gives false.
        return "true".equalsIgnoreCase(getString(json, key));
    }

    public static JSONObject toJSONObject(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // Unlike Gson, org.json throws a checked JSONException for bad text, which is logged
            // here and turned into null.
            return new JSONObject(json);
        } catch (JSONException e) {
            Logger.e("Parse the json object failed: ", json);
            return null;
        }
    }

    public static JSONObject toJsonObject(String json) {
        return toJSONObject(json);
    }

    /**
     * The object written as JSON, as an org.json object.
     */
    public static JSONObject toJSONObject(Object object) {
        // A null object becomes the text "null", which is not a JSON object, so the result is
        // null.
        return toJSONObject(toJson(object));
    }

    public static Builder builder() {
        return new Builder();
    }

    public static Builder buildJSON() {
        return new Builder();
    }

    private static JsonObject parseObject(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JsonElement element = JsonParser.parseString(json);
            // A top-level array or primitive counts as no object, so the field readers return null
            // or false for it.
            return element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static Type listType(Class<?> itemClass) {
        return $Gson$Types.newParameterizedTypeWithOwner(null, List.class, itemClass);
    }

    /**
     * Builds a JSON object text from key/value pairs.
     */
    public static final class Builder {
        /**
         * A HashMap keeps no order, so the keys come out in an arbitrary order; putting a key
         * twice keeps the last value.
         */
        private final Map<String, Object> values = new HashMap<>();

        public Builder put(String key, Object value) {
            values.put(key, value);
            return this;
        }

        public String build() {
            // Serializes the collected map with the shared Gson.
            return toJson(values);
        }
    }
}
