/*
 * Signals success with no data through onSucceed, or an error code and message through onFailed.
 */
package com.qualerix.mobile.lib.xbase.thirdauth.callback;

public interface IUnbindAuthCallback {
    void onFailed(String errorCode, String errorMsg);

    void onSucceed();
}
