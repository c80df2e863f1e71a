package com.qualerix.mobile.lib.xbase.device;

import com.qualerix.mobile.lib.entity.bean.device.RKDevice;

/**
 * The device access of the legacy scene module, kept by DeviceManager2.
 */
public final class DeviceManager {

    private static final DeviceManager instance = new DeviceManager();

    private DeviceManager() {
    }

    public static DeviceManager getInstance() {
        return instance;
    }

    public RKDevice getCurrentDevice() {
        return DeviceManager2.getInstance().getCurrentDevice();
    }
}
