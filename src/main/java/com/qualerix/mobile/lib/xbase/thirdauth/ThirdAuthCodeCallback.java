/*
 * Turns the HTTP result of an authorization-code upload into IUploadThirdAuthCallback calls.
 * Failures reported by the HTTP layer pass through unchanged. Delivered responses are accepted
 * only when JsonUtils.isSuccess approves the "success" key.
 */
package com.qualerix.mobile.lib.xbase.thirdauth;

import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.json.JsonUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.thirdauth.callback.IUploadThirdAuthCallback;

/**
 * 第三方授权支撑码上传回调
 */
final class ThirdAuthCodeCallback implements HttpCallback {

    final IUploadThirdAuthCallback callback;

    ThirdAuthCodeCallback(IUploadThirdAuthCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onSucceed(Object data) {
        handleResponse((String) data);
    }

    @Override
    public final void onFailed(String errorCode, String errorMsg) {
        Logger.w("Upload the thirdAuth info is failed; errorCode: " + errorCode + " ;errorMsg : " + errorMsg);
        callback.onFailed(errorCode, errorMsg);
    }

    private void handleResponse(String data) {
        Logger.d("Upload the thirdAuth info is complete. Data: " + data);
        // A response that arrives but is rejected here is reported as UPLOAD_FAILED with a fixed
        // message. The caller cannot tell it apart from a rejected bind.
        if (!JsonUtils.isSuccess(data, "success")) {
            Logger.w("The upload thirdAuth data is invalid.");
            callback.onFailed("UPLOAD_FAILED", "The upload third auth data is invalid.");
            return;
        }
        // No success log is written here, unlike in the bind callback. The caller gets a bare
        // onSucceed.
        callback.onSucceed();
    }
}
