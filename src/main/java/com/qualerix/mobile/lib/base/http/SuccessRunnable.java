/*
 * Delivers a success body to an HttpCallback when TaskExecutor runs it, using the same rule as
 * dispatchSuccess: a null or String type yields the raw text, and any other type is parsed from
 * JSON with JsonUtils.
 */
package com.qualerix.mobile.lib.base.http;

import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.json.JsonUtils;

import java.lang.reflect.Type;

final class SuccessRunnable implements Runnable {

    final Type type;
    final HttpCallback callback;
    final String body;
    final HttpRequest owner;

    SuccessRunnable(HttpRequest owner, Type type, HttpCallback callback, String body) {
        this.owner = owner;
        this.type = type;
        this.callback = callback;
        this.body = body;
    }

    @Override
    public final void run() {
        if (type == null || String.class.equals(type)) {
            this.callback.onSucceed(this.body);
        } else {
            this.callback.onSucceed(JsonUtils.fromJson(this.body, this.type));
        }
    }


}
