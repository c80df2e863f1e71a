/*
 * Receives a word on success, or an error code and message on failure.
 */
package com.qualerix.mobile.lib.xbase.device.callback;

public interface IVtWordCallback {
    void onFailed(String errorCode, String errorMsg);

    void onSucceed(String word);
}
