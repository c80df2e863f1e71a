/*
 * Tells the third-party login caller that the login succeeded; it runs on TaskExecutor after the
 * user has been stored.
 */
package com.qualerix.mobile.lib.xbase.account;

final class LoginSucceedRunnable implements Runnable {

    final LoginHttpCallback loginCallback;

    LoginSucceedRunnable(LoginHttpCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    @Override
    public void run() {
        loginCallback.callback.onLoginSucceed();
    }
}
