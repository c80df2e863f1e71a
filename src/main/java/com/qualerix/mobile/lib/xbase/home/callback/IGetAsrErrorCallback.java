/*
 * Receives one AsrErrorCorrectBean through onSucceed, or an error code and message through
 * onFailed.
 */
package com.qualerix.mobile.lib.xbase.home.callback;

import com.qualerix.mobile.lib.entity.bean.home.AsrErrorCorrectBean;

public interface IGetAsrErrorCallback {
    void onSucceed(AsrErrorCorrectBean correct);

    void onFailed(String errorCode, String errorMsg);
}
