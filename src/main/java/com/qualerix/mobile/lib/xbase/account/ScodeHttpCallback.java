/*
 * Turns the binary response of a scode request into a success or failure call on an
 * IGetScodeResultCallback, all on the calling thread. A null body fails as SCODE_RESPONSE_NULL. A
 * body that throws while parsing as a ScodeResPB, or that parses to null, fails as
 * SCODE_RESPONSE_INVALID. Otherwise the message's success flag chooses between success and the
 * server's own error code and message.
 */
package com.qualerix.mobile.lib.xbase.account;

import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.protobuf.ScodeResPBWrap;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.account.callback.IGetScodeResultCallback;

/**
 * 获取scode请求的回调
 */
final class ScodeHttpCallback implements HttpCallback<byte[]> {
    final IGetScodeResultCallback callback;

    ScodeHttpCallback(IGetScodeResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSucceed(byte[] data) {
        if (data == null) {
            Logger.e("response data is null");
            callback.onGetScodeFailed("-1", "SCODE_RESPONSE_NULL");
            return;
        }
        ScodeResPBWrap.ScodeResPB scodeResPB;
        try {
            // parseFrom throws on malformed bytes, and any exception here is treated as an invalid
            // response.
            scodeResPB = ScodeResPBWrap.ScodeResPB.parseFrom(data);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onGetScodeFailed("-1", "SCODE_RESPONSE_INVALID");
            return;
        }

        if (null == scodeResPB) {
            Logger.e("parse scode response failed");
            callback.onGetScodeFailed("-1", "SCODE_RESPONSE_INVALID");
            return;
        }
        if (scodeResPB.getSuccess()) {
            Logger.i("get scode success");
            callback.onGetScodeSucceed();
        } else {
            Logger.e("get scode failed");
            // The error code is turned into a string by concatenation, so a code of 1002 is sent
            // on as "1002".
            callback.onGetScodeFailed(scodeResPB.getErrorCode() + "", scodeResPB.getErrorMsg());
        }
    }

    @Override
    public void onFailed(String code, String message) {
        Logger.e("get scode onFail");
        callback.onGetScodeFailed(code, message);
    }
}
