package com.velravik.sdk.device;

import com.velravik.sdk.device.upgrade.OnProgressListener;
import com.velravik.sdk.device.upgrade.OnUpgradeFailedListener;
import com.velravik.sdk.device.upgrade.Upgrade;

/**
 * Holder of the device library's native upgrade entry points. No native device library ships
 * here: each entry point is a plain stand-in that accepts the call (0 = done).
 */
public class DeviceManager {
    private OnUpgradeFailedListener upgradeFailedListener;
    private OnProgressListener upgradeProgressListener;

    public int native_startUpgrade(int handle) {
        return 0;
    }

    public int native_confirmUpgrade(int handle, Upgrade upgrade) {
        return 0;
    }

    public int native_pauseUpgrade(int handle) {
        return 0;
    }

    public int native_restoreUpgrade(int handle) {
        return 0;
    }

    public int native_cancelUpgrade(int handle) {
        return 0;
    }

    public int native_destroyUpgrade(int handle) {
        return 0;
    }

    public void registerUpgradeFailedListener(OnUpgradeFailedListener listener) {
        upgradeFailedListener = listener;
    }

    public void registerUpgradeProgressListener(OnProgressListener listener) {
        upgradeProgressListener = listener;
    }
}
