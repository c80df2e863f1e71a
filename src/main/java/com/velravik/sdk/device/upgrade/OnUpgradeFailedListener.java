package com.velravik.sdk.device.upgrade;

/** Told when a firmware upgrade fails, with the device's error number. */
public interface OnUpgradeFailedListener {
    void onUpgradeFailed(Upgrade upgrade, int errorNo);
}
