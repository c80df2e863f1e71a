/*
 * Adapts the generic HTTP callback to the binder-config listener. A successful response is cast to
 * BinderConfigResult and forwarded. A null result becomes a RESULT_DATA_INVALID failure. Transport
 * failures are logged and passed through unchanged.
 */
package com.qualerix.mobile.lib.xbase.binder;

import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.binder.bean.BinderConfigResult;
import com.qualerix.mobile.lib.xbase.binder.callback.IBinderConfigCallback;

final class BinderConfigCallback implements HttpCallback {

    final BinderConfigRequester requester;
    final IBinderConfigCallback callback;

    BinderConfigCallback(BinderConfigRequester requester, IBinderConfigCallback callback) {
        this.requester = requester;
        this.callback = callback;
    }

    /**
     * A null body counts as a failure, so the wrapped callback's onSucceed only receives non-null
     * results.
     */
    private void dispatchResult(BinderConfigResult binderConfigResult) {
        if (binderConfigResult == null) {
            callback.onFailed("RESULT_DATA_INVALID", "The result data is empty.");
            return;
        }

        Logger.d("The request binder onSucceed. ");
        callback.onSucceed(binderConfigResult);
    }

    @Override
    public final void onFailed(String error, String message) {
        Logger.e("The request binder onFailed. config: ", error, " ;ErrorMsg: ", message);
        callback.onFailed(error, message);
    }

    @Override
    public final void onSucceed(Object result) {
        // A null result passes this cast and is rejected in dispatchResult. A non-null object of
        // another type throws ClassCastException here.
        BinderConfigResult binderConfigResult = (BinderConfigResult) result;
        dispatchResult(binderConfigResult);
    }
}
