package com.velravik.sdk.platform.response.deviceinfo.v4;

import com.velravik.firmupgrade.entity.DevFirmwaveInfo;
import com.velravik.sdk.platform.base.BaseResponse;
import java.util.List;

/** Platform answer: the firmware of each device asked. */
public class DeviceRomCheckResponseV4 extends BaseResponse {
    private List<DevFirmwaveInfo> devices;

    public List<DevFirmwaveInfo> getDevices() {
        return devices;
    }
}
