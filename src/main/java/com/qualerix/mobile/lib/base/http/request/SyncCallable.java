/*
 * Wraps an HttpCall so its synchronous execute can run on another thread. The type is always null,
 * so execute clears the call's response type.
 */
package com.qualerix.mobile.lib.base.http.request;

import java.lang.reflect.Type;
import java.util.concurrent.Callable;

final class SyncCallable<T> implements Callable<T> {
    final HttpCall call;
    final Type type;

    SyncCallable(HttpCall call) {
        this.call = call;
        this.type = null;
    }

    @Override
    public final T call() throws Exception {
        return (T) call.execute(type);
    }
}
