/*
 * Tells the refresh caller that the token refresh succeeded, after the stored and cached user have
 * been updated.
 */
package com.qualerix.mobile.lib.xbase.account;

final class RefreshTokenSucceedRunnable implements Runnable {

    final RefreshTokenHttpCallback refreshHandler;

    RefreshTokenSucceedRunnable(RefreshTokenHttpCallback refreshHandler) {
        this.refreshHandler = refreshHandler;
    }

    @Override
    public void run() {
        refreshHandler.callback.onRefreshTokenSucceed();
    }
}
