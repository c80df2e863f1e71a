/*
 * Receives a list of SDKDevice through onGetDeviceListSucceed, or an error code and message
 * through onGetDeviceListFailed.
 */
package com.qualerix.mobile.sdk.callback;

import com.qualerix.mobile.sdk.bean.SDKDevice;
import java.util.List;

public interface SDKGetDeviceListCallback {
    void onGetDeviceListFailed(String errorCode, String errorMsg);

    void onGetDeviceListSucceed(List<SDKDevice> deviceList);
}
