/*
 * Receives a list of SDKRemind through onSucceed, or an error code and message through onFailed.
 */
package com.qualerix.mobile.sdk.callback;

import com.qualerix.mobile.sdk.bean.SDKRemind;
import java.util.List;

public interface SDKGetRemindListCallback {
    void onFailed(String errorCode, String errorMsg);

    void onSucceed(List<SDKRemind> remindList);
}
