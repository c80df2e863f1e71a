package com.velravik.video.cloud.model;

import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.response.cloud.DeviceGetCloudStateResponse;
import com.velravik.video.cache.DeviceCache;

/** A device with the state of its cloud service. */
public class DeviceCloudInfo {
    private final String deviceId;
    private final CloudDetailState cloudState;
    private final DeviceGetCloudStateResponse.CloudInfo cloudInfo;

    public DeviceCloudInfo(String deviceId, CloudDetailState cloudState, DeviceGetCloudStateResponse.CloudInfo cloudInfo) {
        this.deviceId = deviceId;
        this.cloudState = cloudState;
        this.cloudInfo = cloudInfo;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /** The listed device, or a bare one carrying only the id. */
    public Device getDevice() {
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        if (device == null) {
            device = new Device();
            device.setDeviceId(deviceId);
        }
        return device;
    }

    public CloudDetailState getCloudState() {
        return cloudState;
    }

    /** The platform's record of the service: subscription state and expiry. */
    public DeviceGetCloudStateResponse.CloudInfo getCloudInfo() {
        return cloudInfo;
    }
}
