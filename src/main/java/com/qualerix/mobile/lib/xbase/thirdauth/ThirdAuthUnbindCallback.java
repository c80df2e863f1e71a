package com.qualerix.mobile.lib.xbase.thirdauth;

import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.json.JsonUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.thirdauth.callback.IUnbindAuthCallback;

/**
 * 第三方解绑回调
 */
final class ThirdAuthUnbindCallback implements HttpCallback {

    final IUnbindAuthCallback callback;

    ThirdAuthUnbindCallback(IUnbindAuthCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onSucceed(Object data) {
        // The payload is cast to String, so any other type throws ClassCastException.
        handleResponse((String) data);
    }

    @Override
    public final void onFailed(String errorCode, String errorMsg) {
        Logger.w("Unbind the thirdAuth info is failed; errorCode: " + errorCode + " ;errorMsg : " + errorMsg);
        callback.onFailed(errorCode, errorMsg);
    }

    private void handleResponse(String data) {
        Logger.d("Unbind the thirdAuth is complete. Data: " + data);
        // As with bind, an HTTP success alone is not enough. The body must also pass
        // JsonUtils.isSuccess on its "success" field, or the caller gets UNBIND_FAILED.
        if (!JsonUtils.isSuccess(data, "success")) {
            Logger.w("The unbind third auth data is invalid.");
            callback.onFailed("UNBIND_FAILED", "The unbind third auth data is invalid.");
            return;
        }
        callback.onSucceed();
    }
}
