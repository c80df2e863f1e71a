/*
 * Result object holding payment parameters as strings (appid, noncestr, partnerid, prepayid,
 * packages, timestamp, sign), plus alipayHtml, srcURL, tradeId and an untyped reResult. Each field
 * has a plain getter and setter with no checks, and every field starts as null.
 */
package com.melteren.watermeter.bean;

public class PayResult extends BaseResultBean {

    private String appid;
    private String noncestr;
    private String partnerid;
    private String prepayid;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getPackages() {
        return packages;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    /**
     * Returns Object, so callers must check its runtime type before casting it.
     */
    public Object getReResult() {
        return reResult;
    }

    public String getSign() {
        return sign;
    }

    public String getSrcURL() {
        return srcURL;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getTradeId() {
        return tradeId;
    }

    /**
     * These fields are declared after the getters that read them. Java allows this, because where
     * a field sits in the class body does not affect access from methods.
     */
    private String packages;
    private String timestamp;

    private Object reResult;
    private String alipayHtml;
    private String srcURL;
    private String tradeId;

    public void setAlipayHtml(String alipayHtml) {
        this.alipayHtml = alipayHtml;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public void setPackages(String packages) {
        this.packages = packages;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public void setReResult(Object reResult) {
        this.reResult = reResult;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSrcURL(String srcURL) {
        this.srcURL = srcURL;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setTradeId(String tradeId) {
        this.tradeId = tradeId;
    }

    public String getAlipayHtml() {
        return alipayHtml;
    }
}
