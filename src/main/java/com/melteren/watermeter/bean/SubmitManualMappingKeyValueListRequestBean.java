/*
 * Holds one device's id, category, model number, serial number, brand id and brand name, together
 * with a list of ButtonList entries, in a mutable request object that extends BaseRequestBean.
 * Every value is stored and returned unchanged through plain getters and setters, and nothing here
 * checks the fields or relates them to each other.
 */
package com.melteren.watermeter.bean;

import java.util.ArrayList;
import java.util.List;

public class SubmitManualMappingKeyValueListRequestBean extends BaseRequestBean {

    private Long deviceId;
    private String categoryId;
    private String modelNum;
    private String serialNum;
    private String brandId;
    private String brandName;
    /**
     * Starts as an empty ArrayList, so a caller can add entries through getButtonList without a
     * null check. setButtonList replaces the list reference outright, and passing null there makes
     * the getter return null.
     */
    private List<ButtonList> buttonList = new ArrayList<>();

    public String getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public List<ButtonList> getButtonList() {
        return buttonList;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public Long getDeviceId() {
        return deviceId;
    }

    public String getModelNum() {
        return modelNum;
    }

    public String getSerialNum() {
        return serialNum;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setButtonList(List<ButtonList> buttonList) {
        this.buttonList = buttonList;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setDeviceId(Long deviceId) {
        this.deviceId = deviceId;
    }

    public void setModelNum(String modelNum) {
        this.modelNum = modelNum;
    }

    public void setSerialNum(String serialNum) {
        this.serialNum = serialNum;
    }
}
