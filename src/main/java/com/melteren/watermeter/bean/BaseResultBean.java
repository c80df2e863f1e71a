package com.melteren.watermeter.bean;

/**
 * Common envelope of every server answer: retCode ("0" on success, "1070" when the login has
 * expired) and retMsg. Subclasses add their own fields; the two fields are public like those of
 * BaseRequestBean, and some callers read retCode directly.
 */
public class BaseResultBean {

    public String retCode;
    public String retMsg;

    public String getRetCode() {
        return retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }
}
