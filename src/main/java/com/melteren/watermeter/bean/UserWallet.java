package com.melteren.watermeter.bean;

/**
 * Answer of the wallet query: reResult is the balance in cents.
 */
public class UserWallet extends BaseResultBean {

    private int reResult;

    public int getReResult() {
        return reResult;
    }

    public void setReResult(int reResult) {
        this.reResult = reResult;
    }
}
