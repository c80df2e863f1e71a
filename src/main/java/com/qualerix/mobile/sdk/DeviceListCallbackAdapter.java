/*
 * Converts device-list results from the lower library into SDK callbacks. Failures pass through
 * unchanged. A result that CollectionUtils.isEmpty flags is reported as failure code "-1".
 * Otherwise each RKDevice is mapped to an SDKDevice, in order.
 */
package com.qualerix.mobile.sdk;

import com.qualerix.mobile.lib.base.util.CollectionUtils;
import com.qualerix.mobile.lib.entity.bean.device.RKDevice;
import com.qualerix.mobile.lib.xbase.device.callback.IGetDeviceListCallback;
import com.qualerix.mobile.sdk.bean.SDKDevice;
import com.qualerix.mobile.sdk.callback.SDKGetDeviceListCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于获取设备列表的回调的转换器
 */
final class DeviceListCallbackAdapter implements IGetDeviceListCallback {

    private final SDKDeviceManager deviceManager;

    private final SDKGetDeviceListCallback callback;

    DeviceListCallbackAdapter(SDKDeviceManager deviceManager, SDKGetDeviceListCallback callback) {
        this.deviceManager = deviceManager;
        this.callback = callback;
    }

    @Override
    public final void onGetDeviceListFailed(String errorCode, String msg) {
        callback.onGetDeviceListFailed(errorCode, msg);
    }

    @Override
    public final void onGetDeviceListSucceed(List<RKDevice> list) {
        // An empty result is turned into a failure, so the SDK success callback never receives an
        // empty list.
        if (CollectionUtils.isEmpty(list)) {
            callback.onGetDeviceListFailed("-1", "device list is empty");
            return;
        }

        // Builds one SDKDevice per RKDevice, keeping the input order.
        List<SDKDevice> mSDKDeviceList = new ArrayList<>();
        for (RKDevice rkDevice : list) {
            mSDKDeviceList.add(SDKDevice.rkDeviceMappingToSDKDevice(rkDevice));
        }
        callback.onGetDeviceListSucceed(mSDKDeviceList);
    }
}
