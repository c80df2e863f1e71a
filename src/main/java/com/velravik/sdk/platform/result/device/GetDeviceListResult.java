/*
 * Carries the devices PlatformDeviceService.getDeviceList read back, after each one was written to
 * the DeviceCache.
 */
package com.velravik.sdk.platform.result.device;

import com.velravik.sdk.platform.entity.device.Device;
import java.util.List;

/** What the service call hands its caller. */
public class GetDeviceListResult {
    /**
     * The given list itself, not a copy; it may be null.
     */
    private List<Device> deviceList;

    public GetDeviceListResult(List<Device> deviceList) {
        this.deviceList = deviceList;
    }

    public List<Device> getDeviceList() {
        return deviceList;
    }
}
