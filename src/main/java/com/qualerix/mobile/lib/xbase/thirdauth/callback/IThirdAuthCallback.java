/*
 * Offers three outcomes: onCancel, onFailed with a code and message, or onSucceed with no data.
 */
package com.qualerix.mobile.lib.xbase.thirdauth.callback;

public interface IThirdAuthCallback {
    void onCancel();

    void onFailed(String errorCode, String errorMsg);

    void onSucceed();
}
