/*
 * Finishes the session recovery that AsyncRequestCallback starts: after a token refresh it either
 * resends the original request or reports the failure to the caller.
 */
package com.qualerix.mobile.lib.xbase.rapi;

import android.text.TextUtils;

import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.base.util.NetworkUtils;
import com.qualerix.mobile.lib.entity.event.EventUserLoginInvalid;
import com.qualerix.mobile.lib.xbase.XBase;
import com.qualerix.mobile.lib.xbase.account.RKAccountManager;
import com.qualerix.mobile.lib.xbase.account.callback.IRefreshTokenCallback;

import org.greenrobot.eventbus.EventBus;

final class RefreshTokenCallback implements IRefreshTokenCallback {

    final RKRapiClient client;
    final RKRapiResponseCallback callback;
    final RKRapiRequest request;

    RefreshTokenCallback(RKRapiClient client, RKRapiResponseCallback callback, RKRapiRequest request) {
        this.client = client;
        this.callback = callback;
        this.request = request;
    }

    @Override
    public final void onRefreshTokenFailed(String errorCode, String errorMsg) {
        Logger.e("Rapi asyncRequest is failed. errorCode: " + errorCode + " ;errorMsg: " + errorMsg);
        callback.onFailed(errorCode, errorMsg);
        // The login ends only when the refresh fails while the device has a connection; offline
        // failures are just reported.
        if (NetworkUtils.isConnect()) {
            EventBus.getDefault().post(new EventUserLoginInvalid());
            Logger.d("Send the SessionInvalid event.");
            XBase.release();
        }
    }

    @Override
    public final void onRefreshTokenSucceed() {
        // Reads the token again because the refresh only signals that it finished. An empty token
        // after a successful refresh is still treated as an invalid session.
        String token = RKAccountManager.getInstance().getAccessToken();
        if (!TextUtils.isEmpty(token)) {
            // Passing false marks the resend as no longer the first attempt, so a repeated 1006 is
            // reported rather than refreshed again.
            client.sendRequestInternal(request, false, callback);
        } else {
            Logger.e("CURRENT TOKEN IS INVALID");
            callback.onFailed("-1", "SESSION_INVALID");
        }
    }

}
