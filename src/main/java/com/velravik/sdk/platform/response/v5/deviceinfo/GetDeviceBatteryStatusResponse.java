package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/** Platform answer: the battery level of each asked device. */
public class GetDeviceBatteryStatusResponse extends BaseResponse {
    public List<Battery> batteries;

    public List<Battery> getBatteries() {
        return batteries;
    }

    public static class Battery {
        public String deviceId;
        /** Percent. */
        public int quality;
    }
}
