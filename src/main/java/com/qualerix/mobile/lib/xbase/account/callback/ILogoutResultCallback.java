/*
 * Reports failure with an error code and message, or success with no data.
 */
package com.qualerix.mobile.lib.xbase.account.callback;

public interface ILogoutResultCallback {
    void onLogoutFailed(String errorCode, String errorMsg);

    void onLogoutSucceed();
}
