/*
 * Turns the HTTP result of a credential bind into IUploadThirdAuthCallback calls. Transport
 * failures pass through with their own code and message. A delivered response counts as success
 * only when JsonUtils.isSuccess accepts it under the "success" key.
 */
package com.qualerix.mobile.lib.xbase.thirdauth;

import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.json.JsonUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.thirdauth.callback.IUploadThirdAuthCallback;

/**
 * 第三方授权凭证上传回调
 */

final class ThirdAuthBindCallback implements HttpCallback {

    final IUploadThirdAuthCallback callback;

    ThirdAuthBindCallback(IUploadThirdAuthCallback callback) {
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
        // A delivered response that fails this check still ends in onFailed, with the fixed code
        // UPLOAD_FAILED and no detail from the server. On success, onSucceed carries no data, so
        // the caller cannot see the response body.
        if (!JsonUtils.isSuccess(data, "success")) {
            Logger.w("The upload third auth data is invalid.");
            callback.onFailed("UPLOAD_FAILED", "The upload third auth data is invalid.");
            return;
        }
        Logger.d("Upload the thirdAuth info is succeed. Data: " + data);
        callback.onSucceed();
    }
}
