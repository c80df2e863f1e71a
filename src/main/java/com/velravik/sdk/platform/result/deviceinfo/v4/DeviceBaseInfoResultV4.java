/*
 * Holds the base info records that PlatformDeviceInfoService.getDeviceBaseInfo read for the
 * requested device ids.
 */
package com.velravik.sdk.platform.result.deviceinfo.v4;

import com.velravik.sdk.platform.entity.deviceinfo.DeviceBaseInfo;
import java.util.List;

/** What the service call hands its caller. */
public class DeviceBaseInfoResultV4 {
    /**
     * The response's list as given, not copied; it may be null.
     */
    private List<DeviceBaseInfo> deviceBaseInfoList;

    public DeviceBaseInfoResultV4(List<DeviceBaseInfo> deviceBaseInfoList) {
        this.deviceBaseInfoList = deviceBaseInfoList;
    }

    public List<DeviceBaseInfo> getDeviceBaseInfoList() {
        return deviceBaseInfoList;
    }
}
