/*
 * Small helpers for code that works with org.json objects. Text is parsed into a class through
 * JsonUtils, and a Builder fills one JSONObject by chained puts. A put that fails is logged and
 * the chain goes on.
 */
package com.qualerix.mobile.lib.base.json;

import com.qualerix.mobile.lib.base.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Json helpers for the web bridge, which works with org.json objects.
 */
public final class JSONHelper {

    private JSONHelper() {
    }

    /**
     * Delegates to JsonUtils.fromJson, so empty or unparseable text gives null instead of
     * throwing.
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        return JsonUtils.fromJson(json, clazz);
    }

    public static Builder buildJSON() {
        return new Builder();
    }

    public static final class Builder {
        private final JSONObject object = new JSONObject();

        public Builder put(String key, Object value) {
            try {
                object.put(key, value);
            } catch (JSONException e) {
                // A failed put, such as a non-finite number, leaves that key out and logs it, and
                // the builder is still returned.
                Logger.e("Put the json value failed, key: ", key);
            }
            return this;
        }

        public JSONObject build() {
            // Returns the builder's own object, so later puts on this builder also change what was
            // returned.
            return object;
        }
    }
}
