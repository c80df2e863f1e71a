/*
 * Reports whether saving a custom accent succeeded, or gives its error code and message.
 */
package com.qualerix.mobile.lib.xbase.device.callback;

public interface ISaveCustomAccentCallback {
    void onSaveCustomAccentFailed(String errorCode, String errorMsg);

    void onSaveCustomAccentSucceed();
}
