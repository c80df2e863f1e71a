/*
 * Receives an info string through onSuccess, or an error code and message through onFailed.
 */
package com.qualerix.mobile.sdk.callback;

public interface SDKServiceInfoCallback {
    void onFailed(String errorCode, String errorMsg);

    void onSuccess(String info);
}
