/*
 * Collects request params through a Builder and serializes them to JSON with JsonUtils. The params
 * keep insertion order because the builder uses a LinkedHashMap. Adding a key twice keeps the
 * later value in the key's first position.
 */
package com.qualerix.mobile.lib.xbase.getway;

import com.qualerix.mobile.lib.base.json.JsonUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The JSON body of a gateway request: its params.
 */
public final class GetwayRequest {

    private final Map<String, Object> params;

    private GetwayRequest(Map<String, Object> params) {
        this.params = params;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String toJson() {
        return JsonUtils.toJson(params);
    }

    public static final class Builder {
        private final Map<String, Object> params = new LinkedHashMap<>();

        public Builder addParam(String key, Object value) {
            params.put(key, value);
            return this;
        }

        public GetwayRequest build() {
            // The built request shares the builder's map, so params added to the builder after
            // build also appear in that request's JSON.
            return new GetwayRequest(params);
        }
    }
}
