package com.melteren.watermeter.bean;

/**
 * Asks whether the phone number bindId is registered already.
 */
public class QueryPhoneRegister extends BaseRequestBean {

    private String bindId;

    public String getBindId() {
        return bindId;
    }

    public void setBindId(String bindId) {
        this.bindId = bindId;
    }
}
