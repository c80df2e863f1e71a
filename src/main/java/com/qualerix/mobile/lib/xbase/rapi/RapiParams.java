/*
 * Collects string, integer and boolean values under string keys and turns them into a JSON string
 * through JsonUtils, logging the result.
 */
package com.qualerix.mobile.lib.xbase.rapi;

import com.qualerix.mobile.lib.base.json.JsonUtils;
import com.qualerix.mobile.lib.base.util.Logger;

import java.util.HashMap;
import java.util.Map;

public final class RapiParams {

    private static ParamsBuilder newBuilder() {
        return new ParamsBuilder();
    }

    public static final class ParamsBuilder {

        /**
         * Backed by a HashMap, so a repeated key keeps only its last value and key order in the
         * JSON is not guaranteed.
         */
        Map<String, Object> params = null;

        public ParamsBuilder() {
            params = new HashMap<>();
        }

        public final ParamsBuilder addString(String key, String value) {
            params.put(key, value);
            return this;
        }

        public final ParamsBuilder addInt(String key, int value) {
            params.put(key, value);
            return this;
        }

        private ParamsBuilder addBoolean(String key, boolean value) {
            params.put(key, value);
            return this;
        }

        /**
         * Can be called more than once; each call serializes the map as it stands at that moment.
         */
        public final String build() {
            String paramJson = JsonUtils.toJson(params);
            Logger.d("The rapi params: " + paramJson);
            return paramJson;
        }
    }
}
