/*
 * Receives a list of SDKAlarm through onSucceed, or an error code and message through onFailed.
 */
package com.qualerix.mobile.sdk.callback;

import com.qualerix.mobile.sdk.bean.SDKAlarm;
import java.util.List;

public interface SDKGetAlarmListCallback {
    void onFailed(String errorCode, String errorMsg);

    void onSucceed(List<SDKAlarm> alarmList);
}
