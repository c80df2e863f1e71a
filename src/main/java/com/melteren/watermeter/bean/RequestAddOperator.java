/*
 * Request body for creating an operator account: plain getters and setters over login data, a
 * mobile number, an avatar URL, a validation method and three authority values. Each setter stores
 * its argument unchanged and each getter returns it, with no checks, so null or empty values are
 * kept as given.
 */
package com.melteren.watermeter.bean;

/**
 * Creates an operator with the given authorities.
 */
public class RequestAddOperator extends BaseRequestBean {

    private String userName;
    /**
     * Held as the string the caller set; nothing in this class encodes or masks it.
     */
    private String password;
    private String mobile;
    private String headImgURL;
    /**
     * A primitive int, so it reads 0 when never set rather than being absent.
     */
    private int validateMethod;
    private OpAuthority opAuthority;
    private FunctionAuthority funAuthority;
    /**
     * Unlike the two authorities above it, the area authority is a single String.
     */
    private String areaAuthority;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getHeadImgURL() {
        return headImgURL;
    }

    public void setHeadImgURL(String headImgURL) {
        this.headImgURL = headImgURL;
    }

    public int getValidateMethod() {
        return validateMethod;
    }

    public void setValidateMethod(int validateMethod) {
        this.validateMethod = validateMethod;
    }

    public OpAuthority getOpAuthority() {
        return opAuthority;
    }

    public void setOpAuthority(OpAuthority opAuthority) {
        this.opAuthority = opAuthority;
    }

    public FunctionAuthority getFunAuthority() {
        return funAuthority;
    }

    public void setFunAuthority(FunctionAuthority funAuthority) {
        this.funAuthority = funAuthority;
    }

    public String getAreaAuthority() {
        return areaAuthority;
    }

    public void setAreaAuthority(String areaAuthority) {
        this.areaAuthority = areaAuthority;
    }
}
