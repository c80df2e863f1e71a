/*
 * Records a device's supported device types. On success the returned list is put into the
 * manager's supportedDeviceTypes under the device id given at construction. On failure nothing is
 * stored or logged.
 */
package com.qualerix.mobile.lib.xbase.device;

import com.qualerix.mobile.lib.xbase.device.callback.IGetSupportDeviceTypeCallback;

import java.util.List;

final class SupportDeviceTypeCallback implements IGetSupportDeviceTypeCallback {
    final DeviceManager2 manager;
    final String deviceId;

    SupportDeviceTypeCallback(DeviceManager2 deviceManager2, String deviceId) {
        this.manager = deviceManager2;
        this.deviceId = deviceId;
    }

    @Override
    public final void onGetSupportDeviceTypeFailed(String errorCode, String errorMessage) {
    }

    @Override
    public final void onGetSupportDeviceTypeSucceed(List<String> list) {
        this.manager.supportedDeviceTypes.put(this.deviceId, list);
    }
}
