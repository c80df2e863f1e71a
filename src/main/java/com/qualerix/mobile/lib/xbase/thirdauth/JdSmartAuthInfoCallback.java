/*
 * Adapts an HttpCallback to an IGetThirdAuthInfoCallback for the state-based lookup in
 * ThirdAuthApi. Failures are logged and passed on with their code and message unchanged. A
 * delivered response is handed on as a raw string, without any parsing or success check.
 */
package com.qualerix.mobile.lib.xbase.thirdauth;

import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.thirdauth.callback.IGetThirdAuthInfoCallback;

/**
 * 第三方授权信息获取回调
 */
final class JdSmartAuthInfoCallback implements HttpCallback {

    final IGetThirdAuthInfoCallback callback;

    JdSmartAuthInfoCallback(IGetThirdAuthInfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onSucceed(Object data) {
        // The payload is cast to String, so a non-String payload from the HTTP layer throws
        // ClassCastException here and never reaches the caller.
        handleResponse((String) data);
    }

    @Override
    public final void onFailed(String errorCode, String errorMsg) {
        Logger.w("Get the JDSmart Cloud Auth info is failed; errorCode: " + errorCode + " ;errorMsg : " + errorMsg);
        callback.onFailed(errorCode, errorMsg);
    }

    private void handleResponse(String data) {
        Logger.d("Get the JDSmart Cloud Auth info is complete. Data: " + data);
        callback.onSucceed(data);
    }
}
