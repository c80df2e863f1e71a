/*
 * Carries the outcome of an upgrade check: current and new version strings, a description, a
 * download URL and two boxed integer fields. Values are stored and returned as given, and no
 * versions are compared here.
 */
package com.melteren.watermeter.bean;

public class CheckUpgradeResult extends BaseResultBean {
    private String currentVersion;
    private String desc;
    private String downloadURL;
    /**
     * isUpgrade and moduleType are Integer, so they read null when never set. Unboxing them into
     * an int, as in getIsUpgrade() == 1, then throws NullPointerException.
     */
    private Integer isUpgrade;
    private Integer moduleType;
    private String newVersion;

    public String getCurrentVersion() {
        return currentVersion;
    }

    public String getDesc() {
        return desc;
    }

    public String getDownloadURL() {
        return downloadURL;
    }

    public Integer getIsUpgrade() {
        return isUpgrade;
    }

    public Integer getModuleType() {
        return moduleType;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDownloadURL(String downloadURL) {
        this.downloadURL = downloadURL;
    }

    public void setIsUpgrade(Integer isUpgrade) {
        this.isUpgrade = isUpgrade;
    }

    public void setModuleType(Integer moduleType) {
        this.moduleType = moduleType;
    }

    public void setNewVersion(String newVersion) {
        this.newVersion = newVersion;
    }
}
