/*
 * Builds a key search code list request for one device, described by brand, category, model and
 * serial fields. Two fields start with the fixed values their comments require, so a caller only
 * fills in the rest.
 */
package com.melteren.watermeter.bean;

public class GetKeySearchCodeListRequestBean extends BaseRequestBean{

    /**
     * Boxed Long, so it stays null if the caller never sets it.
     */
    private Long deviceId;
    /**
     * Calling setGetKeyValue or setRemoteType replaces these fixed values in the outgoing request.
     */
    private int getKeyValue = 1;//固定值为 1
    private String remoteType = "ANGUANG";//固定值为 ANGUANG
    private String brandId;//品牌编码
    private String serialNum;//产品型号
    private String modelNum;//型号
    private String categoryId;//大类编码
    private String brandName;//品牌名称

    public String getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public Long getDeviceId() {
        return deviceId;
    }

    public int getGetKeyValue() {
        return getKeyValue;
    }

    public String getModelNum() {
        return modelNum;
    }

    public String getRemoteType() {
        return remoteType;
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

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setDeviceId(Long deviceId) {
        this.deviceId = deviceId;
    }

    public void setGetKeyValue(int getKeyValue) {
        this.getKeyValue = getKeyValue;
    }

    public void setModelNum(String modelNum) {
        this.modelNum = modelNum;
    }

    public void setRemoteType(String remoteType) {
        this.remoteType = remoteType;
    }

    public void setSerialNum(String serialNum) {
        this.serialNum = serialNum;
    }
}
