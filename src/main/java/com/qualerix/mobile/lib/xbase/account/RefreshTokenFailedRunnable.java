/*
 * Delivers a token refresh failure to the refresh callback, passing the HTTP error code and
 * message on unchanged.
 */
package com.qualerix.mobile.lib.xbase.account;

final class RefreshTokenFailedRunnable implements Runnable {

    final RefreshTokenHttpCallback refreshHandler;
    final String errorCode;
    final String errorMessage;

    RefreshTokenFailedRunnable(RefreshTokenHttpCallback refreshHandler, String errorCode, String errorMessage) {
        this.refreshHandler = refreshHandler;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public void run() {
        refreshHandler.callback.onRefreshTokenFailed(errorCode, errorMessage);
    }
}
