/*
 * Result object extending BaseResultBean that carries a new version number, a download URL and a
 * description string.
 */
package com.melteren.watermeter.bean;

public class UpdateInfo
        extends BaseResultBean {

    /**
     * newVersion is a float, so a version written as 1.10 is stored as 1.1 and compares equal to
     * 1.1, and the two cannot be told apart.
     */
    private float newVersion;
    private String downloadURL;
    private String desc;

    public String getDesc() {
        return desc;
    }

    public String getDownloadURL() {
        return downloadURL;
    }

    public float getNewVersion() {
        return newVersion;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDownloadURL(String downloadURL) {
        this.downloadURL = downloadURL;
    }

    public void setNewVersion(float newVersion) {
        this.newVersion = newVersion;
    }

}
