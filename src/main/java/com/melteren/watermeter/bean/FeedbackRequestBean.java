/*
 * Request body for a feedback report about a device or remote. It carries model numbers, a brand
 * name, a category id, remarks, several contact fields and two picture URLs, all as strings that
 * stay null until set. The class has no logic beyond its getters and setters.
 */
package com.melteren.watermeter.bean;

public class FeedbackRequestBean extends BaseRequestBean {

    private String deviceModelNum;
    private String remoteModelNum;
    private String brandName;
    private String weChat;
    private String categoryId;
    private String remarks;

    public String getBackPicUrl() {
        return backPicUrl;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getDeviceModelNum() {
        return deviceModelNum;
    }

    public String getFacePicUrl() {
        return facePicUrl;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getRemoteModelNum() {
        return remoteModelNum;
    }

    public String getWeChat() {
        return weChat;
    }

    /**
     * The accessor names geteMail and seteMail keep the lowercase e of the field name eMail, so
     * any code that finds properties by accessor name sees that spelling.
     */
    public String geteMail() {
        return eMail;
    }

    public void setBackPicUrl(String backPicUrl) {
        this.backPicUrl = backPicUrl;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setDeviceModelNum(String deviceModelNum) {
        this.deviceModelNum = deviceModelNum;
    }

    public void setFacePicUrl(String facePicUrl) {
        this.facePicUrl = facePicUrl;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setRemoteModelNum(String remoteModelNum) {
        this.remoteModelNum = remoteModelNum;
    }

    public void setWeChat(String weChat) {
        this.weChat = weChat;
    }

    public void seteMail(String eMail) {
        this.eMail = eMail;
    }

    /**
     * These fields are declared after the methods that use them. Java resolves field names across
     * the whole class body, so this placement does not change behaviour.
     */
    private String eMail;
    private String mobilePhone;
    private String facePicUrl;
    private String backPicUrl;

}
