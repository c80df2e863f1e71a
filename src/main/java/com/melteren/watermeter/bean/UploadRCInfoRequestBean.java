/*
 * Holds the values of an upload request as a mutable bean: text fields, a boxed device id and a
 * list of button entries, each read and written through plain getters and setters with no checks.
 * Values are stored and returned exactly as given, null included. The button list starts empty.
 * The outer class and the nested button type both implement Serializable, so the whole object
 * graph can go through Java serialization.
 */
package com.melteren.watermeter.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UploadRCInfoRequestBean extends BaseRequestBean implements Serializable {

    private String backPicUrl;
    private String brandId;
    private String brandName;
    private String categoryId;
    private String categoryName;
    /**
     * Boxed Long rather than long, so an unset id stays null instead of defaulting to 0.
     */
    private Long deviceId;
    private String deviceModelNum;
    private String devicePicUrl;
    private String email;
    private String facePicUrl;
    private String mobilePhone;
    private String modelNum;
    private String remarks;
    private String remoteModelNum;
    private String serialNum;
    private String weChat;
    /**
     * Starts as an empty ArrayList, so getButtonList returns a usable list until setButtonList is
     * given null.
     */
    private List<ButtonList> buttonList=new ArrayList<>();

    public String getBackPicUrl() {
        return backPicUrl;
    }

    public String getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    /**
     * Returns the stored list itself, not a copy, so entries added through the result change this
     * bean.
     */
    public List<ButtonList> getButtonList() {
        return buttonList;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    /**
     * May return null, and unboxing that result to a primitive long throws NullPointerException.
     */
    public Long getDeviceId() {
        return deviceId;
    }

    public String getDeviceModelNum() {
        return deviceModelNum;
    }

    public String getDevicePicUrl() {
        return devicePicUrl;
    }

    public String getEmail() {
        return email;
    }

    public String getFacePicUrl() {
        return facePicUrl;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getModelNum() {
        return modelNum;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getRemoteModelNum() {
        return remoteModelNum;
    }

    public String getSerialNum() {
        return serialNum;
    }

    public String getWeChat() {
        return weChat;
    }

    public void setBackPicUrl(String backPicUrl) {
        this.backPicUrl = backPicUrl;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here; null is accepted and later returned by the getter.
     */
    public void setButtonList(List<ButtonList> buttonList) {
        this.buttonList = buttonList;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setDeviceId(Long deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceModelNum(String deviceModelNum) {
        this.deviceModelNum = deviceModelNum;
    }

    public void setDevicePicUrl(String devicePicUrl) {
        this.devicePicUrl = devicePicUrl;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFacePicUrl(String facePicUrl) {
        this.facePicUrl = facePicUrl;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setModelNum(String modelNum) {
        this.modelNum = modelNum;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setRemoteModelNum(String remoteModelNum) {
        this.remoteModelNum = remoteModelNum;
    }

    public void setSerialNum(String serialNum) {
        this.serialNum = serialNum;
    }

    public void setWeChat(String weChat) {
        this.weChat = weChat;
    }

    /**
     * Static nested class, so instances need no enclosing bean. It implements Serializable because
     * the outer bean's list holds these, and serializing the outer bean would throw
     * NotSerializableException if they did not.
     */
    public static class ButtonList implements Serializable {
        private String buttonId;
        private String dataCode;

        public String getButtonId() {
            return buttonId;
        }

        public String getDataCode() {
            return dataCode;
        }

        public void setButtonId(String buttonId) {
            this.buttonId = buttonId;
        }

        public void setDataCode(String dataCode) {
            this.dataCode = dataCode;
        }
    }
}
