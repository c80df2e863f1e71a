/*
 * Holds one page of the added-and-online records that
 * PlatformDeviceInfoService.getDeviceAddedOnline read for the requested device ids.
 */
package com.velravik.sdk.platform.result.deviceinfo.v4;

import com.velravik.sdk.platform.entity.deviceinfo.DeviceAddedOnlineInfoV4;
import java.util.List;

/** What the service call hands its caller. */
public class DeviceAddedOnlineResultV4 {
    /**
     * The response's list is stored as given, not copied, so it can be null or empty.
     */
    private List<DeviceAddedOnlineInfoV4> deviceAddedOnlineInfoList;

    public DeviceAddedOnlineResultV4(List<DeviceAddedOnlineInfoV4> deviceAddedOnlineInfoList) {
        this.deviceAddedOnlineInfoList = deviceAddedOnlineInfoList;
    }

    public List<DeviceAddedOnlineInfoV4> getDeviceAddedOnlineInfoList() {
        return deviceAddedOnlineInfoList;
    }
}
