/*
 * Adapts the generic HTTP callback for a single rapi request. On success it casts the payload to
 * RKRapiResponse and forwards it to the caller. On failure it either starts a token refresh or
 * passes the error on. The client, caller callback and request are kept so that a
 * RefreshTokenCallback can be built from them, and isFirstAttempt limits the refresh branch to the
 * first try.
 */
package com.qualerix.mobile.lib.xbase.rapi;

import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.event.EventUserLoginInvalid;
import com.qualerix.mobile.lib.xbase.XBase;
import com.qualerix.mobile.lib.xbase.account.RKAccountManager;

import org.greenrobot.eventbus.EventBus;

final class AsyncRequestCallback implements HttpCallback {

    final RKRapiClient client;
    final RKRapiResponseCallback callback;
    /**
     * When false, session codes 1001 and 1003 to 1006 fall through to the caller like any other
     * failure.
     */
    final boolean isFirstAttempt;
    final RKRapiRequest request;

    AsyncRequestCallback(RKRapiClient client, RKRapiResponseCallback callback, boolean isFirstAttempt, RKRapiRequest request) {
        this.client = client;
        this.callback = callback;
        this.isFirstAttempt = isFirstAttempt;
        this.request = request;
    }

    private void notifySucceed(RKRapiResponse response) {
        Logger.i("Rapi asyncRequest is succeed.");
        callback.onSucceed(response);
    }

    @Override
    public final void onFailed(String errorCode, String errorMsg) {
        Logger.e("Rapi asyncRequest is failed, ErrorCode: " + errorCode + " ;ErrorMsg: " + errorMsg);
        // session errors trigger a token refresh, only on the first attempt
        boolean sessionError = ("1001".equals(errorCode)
                || "1003".equals(errorCode)
                || "1004".equals(errorCode)
                || "1005".equals(errorCode)
                || "1006".equals(errorCode)) && isFirstAttempt;
        // All session codes depend on isFirstAttempt, so a resend that fails again is reported
        // to the caller.
        if (sessionError) {
            Logger.d("This is first session error, so todo refreshSession.");
            // The caller's callback is not notified here; it is handed, with the client and
            // request, to RefreshTokenCallback.
            RKAccountManager.getInstance().refreshToken(new RefreshTokenCallback(client, callback, request));
        } else {
            callback.onFailed(errorCode, errorMsg);
            // Code 1002 is reported to the caller first, then an EventUserLoginInvalid is posted
            // and XBase is released.
            if ("1002".equals(errorCode)) {
                EventBus.getDefault().post(new EventUserLoginInvalid());
                XBase.release();
            }
        }
    }

    @Override
    public final void onSucceed(Object response) {
        // This cast assumes the HTTP layer delivers an RKRapiResponse; any other type throws
        // ClassCastException.
        notifySucceed((RKRapiResponse) response);
    }

}
