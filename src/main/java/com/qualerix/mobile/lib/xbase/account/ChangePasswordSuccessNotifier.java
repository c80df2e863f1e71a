/*
 * Runnable posted to the main thread after the new password is stored locally; it tells the
 * owner's callback that the change succeeded.
 */
package com.qualerix.mobile.lib.xbase.account;

final class ChangePasswordSuccessNotifier implements Runnable {

    final ChangePasswordResponseCallback owner;

    ChangePasswordSuccessNotifier(ChangePasswordResponseCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.callback.onChangePasswordSucceed();
    }

}
