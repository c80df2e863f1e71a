/*
 * Request body describing a device by brand name, category, brand, device id, serial and model
 * number, beside the BaseRequestBean fields; it only stores values.
 */
package com.melteren.watermeter.bean;

public class QueryModelNumberListRequestBean extends BaseRequestBean {
    /**
     * brandName : Aux奥克斯
     * remoteType : ANGUANG
     * categoryId : 002
     * brandId : 154
     * deviceId : 41
     * serialNum : a6a6860041000100
     */

    private String brandName;
    /**
     * Unlike the key and value list request, remoteType has no preset here and stays null until
     * set.
     */
    private String remoteType;
    private String categoryId;
    private String brandId;
    /**
     * Boxed Long, so it is null until set.
     */
    private Long deviceId;
    private String serialNum;
    /**
     * modelNum has no sample entry above and starts null.
     */
    private String modelNum;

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
