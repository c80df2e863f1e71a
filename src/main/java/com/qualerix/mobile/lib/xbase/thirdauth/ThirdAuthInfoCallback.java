/*
 * Bridges the account-based auth lookup in ThirdAuthApi to IGetThirdAuthInfoCallback. It logs each
 * outcome and forwards failures, with their code and message, and delivered response strings to
 * the caller unchanged.
 */
package com.qualerix.mobile.lib.xbase.thirdauth;

import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.thirdauth.callback.IGetThirdAuthInfoCallback;

/**
 * 第三方授权信息获取回调
 */
final class ThirdAuthInfoCallback implements HttpCallback {

    final IGetThirdAuthInfoCallback callback;

    ThirdAuthInfoCallback(IGetThirdAuthInfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onSucceed(Object data) {
        handleResponse((String) data);
    }

    @Override
    public final void onFailed(String errorCode, String errorMsg) {
        Logger.w("Get the thirdAuth info is failed; errorCode: " + errorCode + " ;errorMsg : " + errorMsg);
        callback.onFailed(errorCode, errorMsg);
    }

    private void handleResponse(String data) {
        Logger.d("Get the thirdAuth info is complete. Data: " + data);
        // The string is passed on unparsed, so an error reported inside the response body still
        // arrives through onSucceed.
        callback.onSucceed(data);
    }
}
