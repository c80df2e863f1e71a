/*
 * Bridges an RKRapi response to SDKServiceInfoCallback. Errors are logged and forwarded unchanged.
 * A null response becomes an ERROR_RESPONSE_INVALID failure. Otherwise the response's string
 * result is passed to onSuccess. Each forward is skipped when no callback was supplied.
 */
package com.qualerix.mobile.sdk;

import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiResponse;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiResponseCallback;
import com.qualerix.mobile.sdk.callback.SDKServiceInfoCallback;

final class ServiceInfoResponseHandler implements RKRapiResponseCallback {

    final SDKDeviceManager deviceManager;

    final SDKServiceInfoCallback callback;

    ServiceInfoResponseHandler(SDKDeviceManager deviceManager, SDKServiceInfoCallback callback) {
        this.deviceManager = deviceManager;
        this.callback = callback;
    }

    @Override
    public final void onFailed(String errorCode, String errorMsg) {
        Logger.e("errorCode: " + errorCode + ", errorMsg: " + errorMsg);
        if (callback != null) {
            callback.onFailed(errorCode, errorMsg);
        }
    }

    @Override
    public final void onSucceed(RKRapiResponse rkRapiResponse) {
        // ServiceInfoResponseAdapter turns a null response into an empty-string success; here it
        // is a failure instead, so callers can tell a missing response from an empty one.
        if (rkRapiResponse == null) {
            Logger.e("The response is invalid.");
            if (callback != null) {
                callback.onFailed("ERROR_RESPONSE_INVALID", "The response data is invalid.");
            }
            return;
        }
        String response = rkRapiResponse.getStringResult();
        Logger.d("Response =" + response);
        if (callback != null) {
            callback.onSuccess(response);
        }
    }
}
