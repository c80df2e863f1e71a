/*
 * Turns an object into JSON text through the shared Gson in JsonUtils.
 */
package com.qualerix.mobile.lib.base.json;

public final class JsonHelper {

    private JsonHelper() {
    }

    public static String toJson(Object object) {
        return JsonUtils.toJson(object);
    }
}
