package com.melteren.watermeter.bean;

/**
 * The reParam of the SMS code calls: the phone number, and the code the user typed when it is
 * checked.
 */
public class ReParam {

    private String mobile;
    private String captcha;

    public ReParam(String mobile) {
        this.mobile = mobile;
    }

    public ReParam(String mobile, String captcha) {
        this.mobile = mobile;
        this.captcha = captcha;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCaptcha() {
        return captcha;
    }
}
