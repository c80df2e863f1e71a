/*
 * Runnable posted to the main thread when a change-password reply is missing or negative; it
 * reports a fixed failure with code "-1".
 */
package com.qualerix.mobile.lib.xbase.account;

final class ChangePasswordFailureNotifier implements Runnable {

    final ChangePasswordResponseCallback owner;

    ChangePasswordFailureNotifier(ChangePasswordResponseCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.callback.onChangePasswordFailed("-1", "Change password filed.");
    }

}
