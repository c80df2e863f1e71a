/*
 * Carries a list of DeviceBaseInfo on top of BaseResponse, read through one getter.
 */
package com.velravik.sdk.platform.response.deviceinfo.v4;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceBaseInfo;
import java.util.List;

/** Platform answer. */
public class DeviceBaseInfoResponseV4 extends BaseResponse {
    private List<DeviceBaseInfo> deviceBaseInfos;

    /**
     * Returns the held list itself, not a copy, and null while the field is unassigned.
     */
    public List<DeviceBaseInfo> getDeviceBaseInfos() {
        return deviceBaseInfos;
    }
}
