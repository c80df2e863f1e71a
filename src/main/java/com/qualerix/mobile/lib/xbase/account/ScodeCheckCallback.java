/*
 * Turns the byte-array HTTP reply of a security-code check into calls on an
 * ICheckScodeResultCallback. Transport failures pass their code and message straight through. A
 * successful reply is parsed as a ScodeResPB protobuf and ends in exactly one success or failure
 * call.
 */
package com.qualerix.mobile.lib.xbase.account;

import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.protobuf.ScodeResPBWrap;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.account.callback.ICheckScodeResultCallback;

final class ScodeCheckCallback implements HttpCallback<byte[]> {

    final ICheckScodeResultCallback callback;

    ScodeCheckCallback(ICheckScodeResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailed(String code, String message) {
        Logger.e("response data is null");
        this.callback.onCheckScodeFailed(code, message);
    }

    @Override
    public final void onSucceed(byte[] data) {
        this.parseScodeResponse(data);
    }

    /**
     * Local failures use code "-1": a null body gives CHECK_SCODE_RESPONSE_NULL, and a parse error
     * or null result gives CHECK_SCODE_RESPONSE_INVALID. A parsed reply with success false passes
     * the server's numeric error code as a string, with its message.
     */
    private void parseScodeResponse(byte[] data) {
        if (data == null) {
            Logger.e("response data is null");
            this.callback.onCheckScodeFailed("-1", "CHECK_SCODE_RESPONSE_NULL");
            return;
        }
        ScodeResPBWrap.ScodeResPB response = null;
        try {
            response = ScodeResPBWrap.ScodeResPB.parseFrom(data);
        } catch (Exception e) {
            e.printStackTrace();
            this.callback.onCheckScodeFailed("-1", "CHECK_SCODE_RESPONSE_INVALID");
            return;
        }
        if (response == null) {
            Logger.e("parse check scode response failed");
            this.callback.onCheckScodeFailed("-1", "CHECK_SCODE_RESPONSE_INVALID");
            return;
        }
        // Only this branch forwards the result value, passing it as getResult returns it.
        if (response.getSuccess()) {
            Logger.i("check scode success");
            this.callback.onCheckScodeSucceed(response.getResult());
            return;
        }
        Logger.e("check scode failed");
        this.callback.onCheckScodeFailed(String.valueOf(response.getErrorCode()), response.getErrorMsg());
    }
}
