/*
 * Reports a third-party login failure to the login callback held by LoginHttpCallback. The code
 * passed on is the "error" field read from the JSON error message, and the raw message goes with
 * it as the detail.
 */
package com.qualerix.mobile.lib.xbase.account;

import com.qualerix.mobile.lib.base.json.JsonUtils;

final class LoginFailedRunnable implements Runnable {

    final LoginHttpCallback loginCallback;
    final String errorMessage;

    LoginFailedRunnable(LoginHttpCallback callback, String msg) {
        this.loginCallback = callback;
        this.errorMessage = msg;
    }


    @Override
    public void run() {
        // The HTTP error code is not available here, so the code is taken from the message body
        // instead.
        loginCallback.callback.onLoginFailed(
                JsonUtils.getString(errorMessage, "error"),
                errorMessage);
    }
}
