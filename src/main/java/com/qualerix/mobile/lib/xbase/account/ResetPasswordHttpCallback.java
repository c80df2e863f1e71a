/*
 * Turns the raw HTTP reply to a password reset into a result for the caller. Transport failures
 * pass through unchanged, and a received body is parsed as an RpwResPB protobuf before the outcome
 * is decided.
 */
package com.qualerix.mobile.lib.xbase.account;

import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.protobuf.RpwResPBWrap.RpwResPB;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.account.callback.IResetPasswordResultCallback;

/**
 * 发送重置密码请求的回调
 */

final class ResetPasswordHttpCallback implements HttpCallback<byte[]> {

    private final IResetPasswordResultCallback callback;

    ResetPasswordHttpCallback(IResetPasswordResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailed(String code, String message) {
        Logger.e("reset password failed");
        callback.onResetPasswordFailed(code, message);
    }

    @Override
    public final void onSucceed(byte[] data) {
        handleResponse(data);
    }

    private void handleResponse(byte[] data) {
        // A null body and an unparsable body both report code "-1", with the distinct messages
        // RSTPWD_RESPONSE_NULL and RSTPWD_RESPONSE_INVALID.
        if (data == null) {
            Logger.e("reset password response is null");
            callback.onResetPasswordFailed("-1", "RSTPWD_RESPONSE_NULL");
            return;
        }

        RpwResPB response = null;
        try {
            // Any exception from parsing is caught, so a malformed body becomes a failure result
            // instead of propagating.
            response = RpwResPB.parseFrom(data);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onResetPasswordFailed("-1", "RSTPWD_RESPONSE_INVALID");
            return;
        }

        if (response == null) {
            Logger.e("parse reset password response failed");
            callback.onResetPasswordFailed("-1", "RSTPWD_RESPONSE_INVALID");
            return;
        }

        // The server's success flag decides the outcome; on false, its numeric error code is
        // turned into a string (for example, 1002 becomes "1002") and passed on with its message.
        if (response.getSuccess()) {
            Logger.i("reset password success");
            callback.onResetPasswordSucceed();
        } else {
            Logger.e("reset password failed");
            callback.onResetPasswordFailed(String.valueOf(response.getErrorCode()), response.getErrorMsg());
        }
    }
}
