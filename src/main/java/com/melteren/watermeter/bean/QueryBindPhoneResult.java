/*
 * Result body adding a mobile string and an integer reResult to the BaseResultBean fields.
 */
package com.melteren.watermeter.bean;

public class QueryBindPhoneResult extends BaseResultBean {

    /**
     * reResult : 2
     */

    private String mobile;
    /**
     * Primitive, so it reads 0 until set; the sample above shows 2.
     */
    private int reResult;

    public String getMobile() {
        return mobile;
    }

    public int getReResult() {
        return reResult;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setReResult(int reResult) {
        this.reResult = reResult;
    }
}
