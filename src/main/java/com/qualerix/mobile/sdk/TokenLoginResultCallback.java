/*
 * Wraps a caller's login callback so both results pass straight through, and on success also
 * records the account's user id with SDKUTCenter as a token login.
 */
package com.qualerix.mobile.sdk;

import com.qualerix.mobile.lib.xbase.account.RKAccountManager;
import com.qualerix.mobile.lib.xbase.account.callback.ILoginResultCallback;
import com.qualerix.mobile.sdk.ut.SDKUTCenter;

final class TokenLoginResultCallback implements ILoginResultCallback {

    final SDKAccountManager manager;
    final ILoginResultCallback callback;

    TokenLoginResultCallback(SDKAccountManager manager, ILoginResultCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void onLoginFailed(String errorCode, String errorMessage) {
        callback.onLoginFailed(errorCode, errorMessage);
    }

    @Override
    public final void onLoginSucceed() {
        callback.onLoginSucceed();
        // The user id is read from RKAccountManager only after the caller's onLoginSucceed has
        // returned, so it reflects whatever account state exists at that point.
        SDKUTCenter.accountTokenLogin(RKAccountManager.getInstance().getUserId());
    }

}
