/*
 * Holds the details of an available app update: whether it is forced, a link, a summary, a title,
 * and the version code and name. All fields are plain values set and read through accessors, with
 * no validation and no defaults beyond Java's false and null.
 */
package com.qualerix.mobile.lib.xbase.mobile.bean;

import com.qualerix.mobile.lib.entity.BaseBean;

public class UpdateInfoBean extends BaseBean {
    private boolean forceUpdate;

    private String linkUrl;
    private String summary;
    private String title;
    /**
     * Kept as a String, so comparing versions numerically needs parsing first.
     */
    private String versionCode;
    private String versionName;


    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getSummary() {
        return summary;
    }

    public String getTitle() {
        return title;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
