package com.velravik.video.cache;

import com.velravik.sdk.platform.entity.device.Device;

import java.util.List;

/**
 * The app's view of the devices the platform listed. The SDK's DeviceCache is filled by every
 * list call, so this one reads and writes that same store.
 */
public class DeviceCache {
    private static final DeviceCache instance = new DeviceCache();

    public static DeviceCache getInstance() {
        return instance;
    }

    public Device getDevice(String deviceId) {
        return com.velravik.sdk.platform.cache.DeviceCache.getInstance().getDevice(deviceId);
    }

    public void updateDevice(Device device) {
        com.velravik.sdk.platform.cache.DeviceCache.getInstance().updateDevice(device);
    }

    public List<Device> getAllDevices() {
        return com.velravik.sdk.platform.cache.DeviceCache.getInstance().getAllDevices();
    }
}
