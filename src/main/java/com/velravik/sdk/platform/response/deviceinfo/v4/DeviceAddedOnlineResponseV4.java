/*
 * Carries a private list of DeviceAddedOnlineInfoV4 entries; no code here sets it, so it is null
 * unless filled from outside.
 */
package com.velravik.sdk.platform.response.deviceinfo.v4;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceAddedOnlineInfoV4;
import java.util.List;

/** Platform answer. */
public class DeviceAddedOnlineResponseV4 extends BaseResponse {
    private List<DeviceAddedOnlineInfoV4> devices;

    /**
     * Returns the list reference itself; callers should check for null.
     */
    public List<DeviceAddedOnlineInfoV4> getDevices() {
        return devices;
    }
}
