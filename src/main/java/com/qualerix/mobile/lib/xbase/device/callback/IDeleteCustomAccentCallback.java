/*
 * Reports whether deleting a custom accent succeeded, or gives its error code and message.
 */
package com.qualerix.mobile.lib.xbase.device.callback;

public interface IDeleteCustomAccentCallback {
    void onDeleteCustomAccentFailed(String errorCode, String errorMsg);

    void onDeleteCustomAccentSucceed();
}
