/*
 * Collects login input on top of BaseRequestBean: credentials, nickname, location, channel, user
 * source, app package name and avatar URL. Each accessor only stores or returns its field, with no
 * validation or trimming, so the caller must fill every needed value before using the bean.
 */
package com.melteren.watermeter.bean;

public class LoginBean extends BaseRequestBean {
    private String nickname;
    /**
     * Starts at 1, and this class has no accessor for it, so no method here changes it from 1.
     */
    private int platform = 1;
    private String loginName;
    private String password;
    /**
     * Longitude and latitude are held as strings, so whatever number format the caller supplies
     * passes through unchanged.
     */
    private String longitude;
    private String latitude;

    private String channel;
    /**
     * Primitive int, so it reads 0 until setUserSource is called, unlike the string fields, which
     * stay null.
     */
    private int userSource;
    private String appPackageName;

    private String headImgURL;

    public String getAppPackageName() {
        return appPackageName;
    }

    public String getChannel() {
        return channel;
    }

    public String getHeadImgURL() {
        return headImgURL;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPassword() {
        return password;
    }

    public int getUserSource() {
        return userSource;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setHeadImgURL(String headImgURL) {
        this.headImgURL = headImgURL;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUserSource(int userSource) {
        this.userSource = userSource;
    }
}
