/*
 * Reports a password login failure to the login callback held by PasswordLoginHttpCallback, using
 * the "error" JSON field of the message as the code and the raw message as the detail.
 */
package com.qualerix.mobile.lib.xbase.account;

import com.qualerix.mobile.lib.base.json.JsonUtils;

final class PasswordLoginFailedRunnable implements Runnable {

    final PasswordLoginHttpCallback loginHandler;
    final String errorMessage;

    PasswordLoginFailedRunnable(PasswordLoginHttpCallback loginHandler, String msg) {
        this.loginHandler = loginHandler;
        this.errorMessage = msg;
    }


    @Override
    public void run() {
        loginHandler.callback.onLoginFailed(
                JsonUtils.getString(errorMessage, "error"),
                errorMessage);
    }
}
