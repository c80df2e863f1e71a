/*
 * Wraps a refresh callback with a fallback. A failure whose message JSON has error "invalid_grant"
 * is passed straight on, and any other failure starts a background re-login with the cached
 * credentials. A success is forwarded unchanged.
 */
package com.qualerix.mobile.lib.xbase.account;

import com.qualerix.mobile.lib.base.json.JsonUtils;
import com.qualerix.mobile.lib.base.task.TaskExecutor;
import com.qualerix.mobile.lib.xbase.account.callback.IRefreshTokenCallback;

/**
 * 用户刷新失败之后重新登陆
 *
 */

final class RefreshTokenRetryCallback implements IRefreshTokenCallback {

    final RKAccountManager manager;
    final IRefreshTokenCallback callback;

    RefreshTokenRetryCallback(RKAccountManager manager, IRefreshTokenCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void onRefreshTokenFailed(String code, String message) {
        String status = JsonUtils.getString(message, "error");
        if ("invalid_grant".equals(status)) {
            callback.onRefreshTokenFailed(code, message);
            return;
        }
        // The re-login result reaches this object's callback through LoginRetryRunnable and
        // LoginRetryResultCallback.
        TaskExecutor.getInstance().postToBackground(new LoginRetryRunnable(this));
    }

    @Override
    public final void onRefreshTokenSucceed() {
        callback.onRefreshTokenSucceed();
    }

}
