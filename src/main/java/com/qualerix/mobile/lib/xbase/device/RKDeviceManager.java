/*
 * Delegates every call to DeviceManager2's singleton, so the current device and the cached list
 * are whatever DeviceManager2 holds at that moment. This class keeps no state of its own.
 */
package com.qualerix.mobile.lib.xbase.device;

import com.qualerix.mobile.lib.entity.bean.device.RKDevice;

import java.util.List;

/**
 * The account's devices as the web bridge reads them, kept by DeviceManager2.
 */
public final class RKDeviceManager {

    private static final RKDeviceManager instance = new RKDeviceManager();

    private RKDeviceManager() {
    }

    public static RKDeviceManager getInstance() {
        return instance;
    }

    public RKDevice getCurrentDevice() {
        return DeviceManager2.getInstance().getCurrentDevice();
    }

    public List<RKDevice> getCachedDevices() {
        return DeviceManager2.getInstance().getCachedDevices();
    }
}
