/*
 * Adapts a remote API response callback to the SDK service-info callback and logs each outcome. On
 * failure it forwards the error code and message; on success it forwards the response's string
 * result. When the SDK callback is null, results are only logged.
 */
package com.qualerix.mobile.sdk;

import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiResponse;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiResponseCallback;
import com.qualerix.mobile.sdk.callback.SDKServiceInfoCallback;

final class ServiceInfoResponseAdapter implements RKRapiResponseCallback {

    final SDKDeviceManager deviceManager;

    final SDKServiceInfoCallback callback;

    ServiceInfoResponseAdapter(SDKDeviceManager deviceManager, SDKServiceInfoCallback callback) {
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
        // A null response object is reported as an empty string.
        String response = "";
        if (rkRapiResponse != null) {
            response = rkRapiResponse.getStringResult();
        }
        Logger.d("Response =" + response);
        if (callback != null) {
            callback.onSuccess(response);
        }
    }

}
