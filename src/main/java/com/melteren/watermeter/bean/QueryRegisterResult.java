package com.melteren.watermeter.bean;

/**
 * Answer of the phone registration check: registerResult 0 registered already, 1 free.
 */
public class QueryRegisterResult extends BaseResultBean {

    private int registerResult;

    public int getRegisterResult() {
        return registerResult;
    }

    public void setRegisterResult(int registerResult) {
        this.registerResult = registerResult;
    }
}
