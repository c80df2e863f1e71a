/*
 * Maps the result of a fallback login onto the refresh callback two owners up, in
 * RefreshTokenRetryCallback, so a successful re-login is reported as a successful refresh and a
 * failed one as a refresh failure.
 */
package com.qualerix.mobile.lib.xbase.account;

import com.qualerix.mobile.lib.xbase.account.callback.ILoginResultCallback;

final class LoginRetryResultCallback implements ILoginResultCallback {

    final LoginRetryRunnable owner;

    LoginRetryResultCallback(LoginRetryRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void onLoginFailed(String errorCode, String errorMsg) {
        owner.owner.callback.onRefreshTokenFailed(errorCode, errorMsg);
    }

    @Override
    public final void onLoginSucceed() {
        owner.owner.callback.onRefreshTokenSucceed();
    }
}
