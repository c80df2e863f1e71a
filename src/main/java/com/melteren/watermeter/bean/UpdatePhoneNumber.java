/*
 * Carries a captcha, login name, token, user id and platform code. The class extends BaseJsonModel
 * rather than the BaseRequestBean that the neighbouring request beans use.
 */
package com.melteren.watermeter.bean;

public class UpdatePhoneNumber extends com.melteren.watermeter.base.BaseJsonModel {

    private String captcha;
    /**
     * Set to 1 on every new instance, so platform reads 1 unless setPlatform changes it.
     */
    private int platform = 1;

    public String getCaptcha() {
        return captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Declared after the accessors, which has no effect in Java. userId is a primitive int and
     * reads 0 until set.
     */
    private String loginName;
    private String token;
    private int userId;
}
