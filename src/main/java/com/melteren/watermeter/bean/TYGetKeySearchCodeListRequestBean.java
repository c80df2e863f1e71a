/*
 * Request for a remote brand's code libraries: getters and setters over a device id and three
 * string keys, each stored unchanged without checks.
 */
package com.melteren.watermeter.bean;

/**
 * Asks for the code libraries of a Tuya remote brand (brandId, brandName) and category.
 */
public class TYGetKeySearchCodeListRequestBean extends BaseRequestBean {

    /**
     * A boxed Long, so it can stay null when no device is set, unlike a primitive id that would
     * read 0.
     */
    private Long deviceId;
    private String categoryId;
    private String brandId;
    private String brandName;

    public Long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(Long deviceId) {
        this.deviceId = deviceId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }
}
