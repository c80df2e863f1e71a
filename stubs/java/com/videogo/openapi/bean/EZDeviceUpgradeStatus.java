/*
 * Stand-in for the EZVIZ (Ys7) Open SDK bean com.videogo.openapi.bean.EZDeviceUpgradeStatus: the
 * state and percentage of a camera firmware upgrade.
 */
package com.videogo.openapi.bean;

public class EZDeviceUpgradeStatus {

    private int upgradeStatus;
    private int upgradeProgress;

    public EZDeviceUpgradeStatus(int upgradeStatus, int upgradeProgress) {
        this.upgradeStatus = upgradeStatus;
        this.upgradeProgress = upgradeProgress;
    }

    public int getUpgradeStatus() {
        return upgradeStatus;
    }

    public int getUpgradeProgress() {
        return upgradeProgress;
    }
}
