package com.velravik.sdk.platform.response.cloud;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/** Platform answer: the cloud service of each asked device. */
public class DeviceGetCloudStateResponse extends BaseResponse {
    public List<CloudInfo> cloudInfos;

    /** The cloud service of one device. */
    public static class CloudInfo {
        public String deviceId;
        /** 0 not supported, 1 not opened, 2 opened, 3 near expiry, 4 expired. */
        public int state;
        /** The subscription state, as SubscribeType numbers it. */
        public int cycleState;
        /** Milliseconds. */
        public long expireTime;

        public String getDeviceId() {
            return deviceId;
        }

        public int getState() {
            return state;
        }

        public int getCycleState() {
            return cycleState;
        }

        public long getExpireTime() {
            return expireTime;
        }
    }
}
