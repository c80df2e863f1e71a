package com.velravik.sdk.platform.cache;

import com.velravik.sdk.platform.entity.device.Device;

/** Looks up stored devices by id; the stored devices are those of the device cache. */
public class DeviceDao {
    private static final DeviceDao instance = new DeviceDao();

    public static DeviceDao getInstance() {
        return instance;
    }

    /** Null when no device has that id. */
    public Device findDeviceById(String deviceId) {
        return DeviceCache.getInstance().getDevice(deviceId);
    }
}
