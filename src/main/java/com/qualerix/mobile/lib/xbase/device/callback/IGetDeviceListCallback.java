/*
 * Receives the account's device list, or an error code and message when fetching it fails.
 */
package com.qualerix.mobile.lib.xbase.device.callback;

import com.qualerix.mobile.lib.entity.bean.device.RKDevice;
import java.util.List;

public interface IGetDeviceListCallback {
    void onGetDeviceListFailed(String errorCode, String errorMsg);

    void onGetDeviceListSucceed(List<RKDevice> list);
}
