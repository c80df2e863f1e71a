/*
 * Signals success with no data through onInitSuccess, or an error code and message through
 * onInitFailed.
 */
package com.qualerix.mobile.sdk.callback;

public interface SDKInitCompletedCallback {
    void onInitFailed(String errorCode, String errorMsg);

    void onInitSuccess();
}
