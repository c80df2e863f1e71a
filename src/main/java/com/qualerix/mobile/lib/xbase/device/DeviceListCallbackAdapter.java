/*
 * Implements the device-list callback for a DeviceController with both handlers empty, so a
 * delivered list, error code or message is discarded and never reaches the controller.
 */
package com.qualerix.mobile.lib.xbase.device;

import com.qualerix.mobile.lib.entity.bean.device.RKDevice;
import com.qualerix.mobile.lib.xbase.device.callback.IGetDeviceListCallback;

import java.util.List;

final class DeviceListCallbackAdapter implements IGetDeviceListCallback {
    final DeviceController controller;

    DeviceListCallbackAdapter(DeviceController deviceController) {
        this.controller = deviceController;
    }

    @Override
    public final void onGetDeviceListFailed(String errorCode, String errorMessage) {
    }

    @Override
    public final void onGetDeviceListSucceed(List<RKDevice> list) {
    }
}
