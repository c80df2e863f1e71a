/*
 * Runnable that the change-password response callback posts to the main thread; when run, it
 * passes the server's error code and message to the owner's result callback.
 */
package com.qualerix.mobile.lib.xbase.account;

final class ChangePasswordErrorNotifier implements Runnable {

    final ChangePasswordResponseCallback owner;

    final String errorCode;
    final String errorMsg;

    ChangePasswordErrorNotifier(ChangePasswordResponseCallback owner, String errorCode, String errorMsg) {
        this.owner = owner;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    @Override
    public final void run() {
        owner.callback.onChangePasswordFailed(errorCode, errorMsg);
    }

}
