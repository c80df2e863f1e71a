package com.melteren.watermeter.bean;

/**
 * Registers an account or resets its password. operateType tells which (the same endpoint
 * serves both); password is sent only as EncryptUtil produces it; userSource names the app.
 */
public class RegisterBean extends BaseRequestBean {

    private String loginName;
    private String captcha;
    private String password;
    private int operateType;
    private int userSource;
    private String appPackageName;

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getCaptcha() {
        return captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getOperateType() {
        return operateType;
    }

    public void setOperateType(int operateType) {
        this.operateType = operateType;
    }

    public int getUserSource() {
        return userSource;
    }

    public void setUserSource(int userSource) {
        this.userSource = userSource;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }
}
