/*
 * Receives the outcome of the token refresh that RegisterCallback starts after a 403 register
 * failure. Success retries the channel connection through the service held by that register
 * callback; failure only logs and posts EventUserLoginInvalid, with no reconnect.
 */
package com.qualerix.mobile.lib.xbase.channel;

import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.event.EventUserLoginInvalid;
import com.qualerix.mobile.lib.xbase.account.callback.IRefreshTokenCallback;

import org.greenrobot.eventbus.EventBus;

/**
 * 刷新Token的回调
 */

final class RefreshTokenCallback implements IRefreshTokenCallback {
    final RegisterCallback registerCallback;

    RefreshTokenCallback(RegisterCallback callback) {
        this.registerCallback = callback;
    }

    @Override
    public final void onRefreshTokenFailed(String errorCode, String errorMsg) {
        Logger.e("The refresh token Failed. ", "errorCode: ", errorCode, " ;errorMsg: " + errorMsg);
        EventBus.getDefault().post(new EventUserLoginInvalid());
    }

    @Override
    public final void onRefreshTokenSucceed() {
        Logger.d("The refresh token succeed.");
        this.registerCallback.service.reconnect();
    }
}
