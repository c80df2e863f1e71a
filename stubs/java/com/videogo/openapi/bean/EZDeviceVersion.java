/*
 * Stand-in for the EZVIZ (Ys7) Open SDK bean com.videogo.openapi.bean.EZDeviceVersion: a camera's
 * current and newest firmware versions (isNeedUpgrade 1 when the newest is not installed).
 */
package com.videogo.openapi.bean;

public class EZDeviceVersion {

    private String currentVersion;
    private String newestVersion;
    private int isNeedUpgrade;
    private String downloadUrl;
    private String upgradeDesc;

    public EZDeviceVersion(String currentVersion, String newestVersion, int isNeedUpgrade) {
        this.currentVersion = currentVersion;
        this.newestVersion = newestVersion;
        this.isNeedUpgrade = isNeedUpgrade;
    }

    public String getCurrentVersion() {
        return currentVersion;
    }

    public String getNewestVersion() {
        return newestVersion;
    }

    public int getIsNeedUpgrade() {
        return isNeedUpgrade;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getUpgradeDesc() {
        return upgradeDesc;
    }
}
