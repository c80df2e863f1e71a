/*
 * Passes the result of a remote user-info store request on to an IUserInfoResultCallback. The
 * failure code and message and the success response all go through unchanged. The calls run on the
 * thread that invokes this callback.
 */
package com.qualerix.mobile.lib.xbase.account;

import com.qualerix.mobile.lib.xbase.account.callback.IUserInfoResultCallback;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiResponse;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiResponseCallback;

/**
 * 用户信息存储回调
 */
final class StoreUserInfoCallback implements RKRapiResponseCallback {
    final UserInfoManager manager;
    final IUserInfoResultCallback callback;

    StoreUserInfoCallback(UserInfoManager manager, IUserInfoResultCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onFailed(String code, String message) {
        callback.onUserInfoFailed(code, message);
    }

    @Override
    public void onSucceed(RKRapiResponse response) {
        callback.onUserInfoSucceed(response);
    }
}
