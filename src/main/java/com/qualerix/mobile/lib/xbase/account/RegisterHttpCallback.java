/*
 * Turns the raw bytes of a register HTTP reply into exactly one call on an
 * IRegisterResultCallback. onSucceed parses the bytes as a RegisterResPB protobuf and reports
 * either success or the server's error code and message. Transport failures arriving through
 * onFailed are passed on unchanged.
 */
package com.qualerix.mobile.lib.xbase.account;

import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.protobuf.RegisterResPBWrap;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.account.callback.IRegisterResultCallback;

final class RegisterHttpCallback implements HttpCallback<byte[]> {

    final IRegisterResultCallback callback;

    RegisterHttpCallback(IRegisterResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSucceed(byte[] bytes) {
        handleResponse(bytes);
    }

    private void handleResponse(byte[] bytes) {
        final byte[] data = bytes;
        // A null body and an unparsable body both report code "-1", but with different messages,
        // so callers can tell the two cases apart.
        if (data == null) {
            Logger.e("The response date is empty!!!");
            callback.onRegisterFailed("-1", "REGISTER_RESPONSE_NULL");
            return;
        }
        RegisterResPBWrap.RegisterResPB registerResPB;
        try {
            registerResPB = RegisterResPBWrap.RegisterResPB.parseFrom(data);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onRegisterFailed("-1", "REGISTER_RESPONSE_INVALID");
            return;
        }
        if (registerResPB == null) {
            Logger.e("parse register response failed");
            callback.onRegisterFailed("-1", "REGISTER_RESPONSE_INVALID");
            return;
        }
        if (registerResPB.getSuccess()) {
            Logger.i("register is succeed.");
            callback.onRegisterSucceed();
            return;
        }
        Logger.e("register is failed.");
        // The numeric server code is turned into a String so it has the same shape as the
        // transport error codes passed through onFailed.
        callback.onRegisterFailed(String.valueOf(registerResPB.getErrorCode()), registerResPB.getErrorMsg());
    }

    @Override
    public void onFailed(String errorCode, String errorMsg) {
        Logger.e("register is failed.");
        callback.onRegisterFailed(errorCode, errorMsg);
    }
}
