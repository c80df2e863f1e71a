/*
 * Request data pairing a push channel id with an app package name on top of BaseRequestBean. Both
 * are plain strings with no validation.
 */
package com.melteren.watermeter.bean;

public class BindPushChannelId extends BaseRequestBean {
    private String pushChannelId;
    private String appPackageName;

    public String getPushChannelId() {
        return pushChannelId;
    }

    public void setPushChannelId(String pushChannelId) {
        this.pushChannelId = pushChannelId;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }
}
