/*
 * Background task that logs in again with the user name and password of the manager's cached user
 * and routes the result through LoginRetryResultCallback.
 */
package com.qualerix.mobile.lib.xbase.account;

final class LoginRetryRunnable implements Runnable {

    final RefreshTokenRetryCallback owner;

    LoginRetryRunnable(RefreshTokenRetryCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        AccountRequest.login(owner.manager.cachedUser.getUserName(), owner.manager.cachedUser.getPassWord(),
                new LoginRetryResultCallback(this));
    }

}
