/*
 * Signals success with no data through onSucceed, or an error code and message through onFailed.
 */
package com.qualerix.mobile.lib.xbase.home.callback;

public interface IGetAsrErrorManageCallback {
    void onSucceed();

    void onFailed(String errorCode, String errorMsg);
}
