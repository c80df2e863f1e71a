/*
 * Collects a library id, brand name, phone, email and weixin strings, the fields devicetNum,
 * handNum and device, remarks, and three picture URLs into a mutable request object. The object
 * extends BaseRequestBean and is Serializable. All twelve fields are Strings with unchecked
 * getters and setters, so nothing here validates formats such as the email or the phone, and each
 * field stays null until set.
 */
package com.melteren.watermeter.bean;

import java.io.Serializable;

/**
 * Declares Serializable without a serialVersionUID, so the runtime derives one from the class
 * structure. Changing the fields here therefore stops copies serialized earlier from being read
 * back.
 */
public class UpLoadMarketInfoRequestBean extends BaseRequestBean implements Serializable{

    private String libraryId;
    private String brandName;
    private String phone;
    private String email;
    private String weixin;
    /**
     * devicetNum and handNum are strings, so any numeric content is kept as text, and leading
     * zeros such as those in "007" survive.
     */
    private String devicetNum;
    private String remarks;
    /**
     * The three picture fields hold URL strings only. No image data is carried or checked here.
     */
    private String facePicUrl;
    private String backPicUrl;
    private String devicePicUrl;
    private String handNum;
    private String device;

    public String getBackPicUrl() {
        return backPicUrl;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getDevice() {
        return device;
    }

    public String getDevicePicUrl() {
        return devicePicUrl;
    }

    public String getDevicetNum() {
        return devicetNum;
    }

    public String getEmail() {
        return email;
    }

    public String getFacePicUrl() {
        return facePicUrl;
    }

    public String getHandNum() {
        return handNum;
    }

    public String getLibraryId() {
        return libraryId;
    }

    public String getPhone() {
        return phone;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getWeixin() {
        return weixin;
    }

    public void setBackPicUrl(String backPicUrl) {
        this.backPicUrl = backPicUrl;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setDevicePicUrl(String devicePicUrl) {
        this.devicePicUrl = devicePicUrl;
    }

    public void setDevicetNum(String devicetNum) {
        this.devicetNum = devicetNum;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFacePicUrl(String facePicUrl) {
        this.facePicUrl = facePicUrl;
    }

    public void setHandNum(String handNum) {
        this.handNum = handNum;
    }

    public void setLibraryId(String libraryId) {
        this.libraryId = libraryId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }
}
