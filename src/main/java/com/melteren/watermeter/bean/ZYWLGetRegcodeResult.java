/*
 * Response carrying two strings, dmpUrl and regCode, which are stored and returned unchanged.
 * Neither value is validated or parsed here, and both stay null unless set.
 */
package com.melteren.watermeter.bean;

public class ZYWLGetRegcodeResult extends BaseResultBean{
    private String dmpUrl;
    private String regCode;

    public String getDmpUrl() {
        return dmpUrl;
    }

    public String getRegCode() {
        return regCode;
    }

    public void setDmpUrl(String dmpUrl) {
        this.dmpUrl = dmpUrl;
    }

    public void setRegCode(String regCode) {
        this.regCode = regCode;
    }
}
