package com.melteren.watermeter.bean;

/**
 * Tells the server about a recharge paid through the payment app: reParam carries the
 * prepay id of that payment.
 */
public class ChargeBack extends BaseRequestBean {

    private String reParam;

    public String getReParam() {
        return reParam;
    }

    public void setReParam(String reParam) {
        this.reParam = reParam;
    }
}
