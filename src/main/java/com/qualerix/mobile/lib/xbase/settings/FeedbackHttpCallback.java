/*
 * Bridges the HTTP result of a feedback post to the caller's IFeedbackCallback, logging each
 * outcome. Failures pass their code and message through unchanged; a success casts the payload to
 * String, matching the String.class the request is enqueued with, and reports success with no
 * data.
 */
package com.qualerix.mobile.lib.xbase.settings;

import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.settings.callback.IFeedbackCallback;

final class FeedbackHttpCallback implements HttpCallback {
    final FeedbackManager owner;

    final IFeedbackCallback callback;

    FeedbackHttpCallback(FeedbackManager owner, IFeedbackCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onFailed(String errorCode, String errorMessage) {
        Logger.d("feedback failed, ErrorCode: " + errorCode + " ;ErrorMsg: " + errorMessage);
        callback.onFailed(errorCode, errorMessage);
    }

    @Override
    public final void onSucceed(Object data) {
        String response = (String) data;
        Logger.d("feedback succeed:", response);
        callback.onSucceed();
    }
}
