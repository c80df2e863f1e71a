package com.melteren.watermeter.bean;

/**
 * Asks whether a newer app than clientVersion exists for the package appPackageName.
 */
public class RequestVersion extends BaseRequestBean {

    private float clientVersion;
    private String appPackageName;

    public float getClientVersion() {
        return clientVersion;
    }

    public void setClientVersion(float clientVersion) {
        this.clientVersion = clientVersion;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }
}
