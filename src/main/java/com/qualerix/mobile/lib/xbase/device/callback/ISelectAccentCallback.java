/*
 * Reports whether selecting an accent succeeded, or gives its error code and message.
 */
package com.qualerix.mobile.lib.xbase.device.callback;

public interface ISelectAccentCallback {
    void onCSelectAccentSucceed();

    void onSelectAccentFailed(String errorCode, String errorMsg);
}
