/*
 * Tells the password login caller that the login succeeded, once the new user has been stored and
 * cached.
 */
package com.qualerix.mobile.lib.xbase.account;

final class PasswordLoginSucceedRunnable implements Runnable {

    final PasswordLoginHttpCallback loginHandler;

    PasswordLoginSucceedRunnable(PasswordLoginHttpCallback loginHandler) {
        this.loginHandler = loginHandler;
    }

    @Override
    public void run() {
        loginHandler.callback.onLoginSucceed();
    }
}
