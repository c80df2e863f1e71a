/*
 * Delivers a logout failure to the logout callback, keeping the HTTP error code and message
 * exactly as LogoutHttpCallback received them.
 */
package com.qualerix.mobile.lib.xbase.account;

final class LogoutFailedRunnable implements Runnable {

    final LogoutHttpCallback logoutHandler;
    final String errorCode;
    final String errorMessage;

    LogoutFailedRunnable(LogoutHttpCallback logoutHandler, String errorCode, String errorMessage) {
        this.logoutHandler = logoutHandler;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public void run() {
        logoutHandler.callback.onLogoutFailed(errorCode, errorMessage);
    }
}
