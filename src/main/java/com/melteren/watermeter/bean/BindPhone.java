/*
 * Carries the fields of a binding request on top of BaseRequestBean. These are an id and type for
 * the bound account, two int codes, a nickname, an SMS captcha and a password, each held exactly
 * as given behind plain accessors.
 */
package com.melteren.watermeter.bean;

public class BindPhone extends BaseRequestBean {
    private String bindId;
    private String bindType;
    /**
     * platform and operate are int codes. An unset one reads as 0, which cannot be told apart from
     * a chosen 0.
     */
    private int platform;
    private int operate;
    private String bindNickname;		//第三方用户昵称
    /**
     * captcha and password are strings, so a numeric code keeps any leading zeros.
     */
    private String captcha;		//短信验证码
    private String password;		//密码

    public String getBindId() {
        return bindId;
    }

    public void setBindId(String bindId) {
        this.bindId = bindId;
    }

    public String getBindType() {
        return bindType;
    }

    public void setBindType(String bindType) {
        this.bindType = bindType;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public int getOperate() {
        return operate;
    }

    public void setOperate(int operate) {
        this.operate = operate;
    }

    public String getBindNickname() {
        return bindNickname;
    }

    public void setBindNickname(String bindNickname) {
        this.bindNickname = bindNickname;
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
}
