/*
 * Receives a list of AsrErrorCorrectBean through onSucceed, or an error code and message through
 * onFailed.
 */
package com.qualerix.mobile.lib.xbase.home.callback;

import com.qualerix.mobile.lib.entity.bean.home.AsrErrorCorrectBean;

import java.util.List;

public interface IGetAsrErrorListCallback {
    void onSucceed(List<AsrErrorCorrectBean> corrects);

    void onFailed(String errorCode, String errorMsg);
}
