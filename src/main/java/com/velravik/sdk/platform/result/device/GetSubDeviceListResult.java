/*
 * Carries the devices behind one hub that PlatformDeviceService.getSubDeviceList read back, after
 * each one was written to the DeviceCache.
 */
package com.velravik.sdk.platform.result.device;

import com.velravik.sdk.platform.entity.device.Device;
import java.util.List;

/** What the service call hands its caller. */
public class GetSubDeviceListResult {
    /**
     * The given list itself, not a copy; it may be null.
     */
    private List<Device> subDeviceList;

    public GetSubDeviceListResult(List<Device> subDeviceList) {
        this.subDeviceList = subDeviceList;
    }

    public List<Device> getSubDeviceList() {
        return subDeviceList;
    }
}
