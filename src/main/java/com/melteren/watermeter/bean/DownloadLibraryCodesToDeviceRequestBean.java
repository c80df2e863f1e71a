/*
 * Request data naming a brand, a category, a device and a library, so that a code library can be
 * sent to that device.
 */
package com.melteren.watermeter.bean;

public class DownloadLibraryCodesToDeviceRequestBean extends BaseRequestBean {
    private String brandId;
    private String categoryId;
    /**
     * deviceId is a boxed Long, so it can be null when unset, unlike the primitive long ids in the
     * other request beans here.
     */
    private Long deviceId;
    private String libraryId;

    public String getBrandId() {
        return brandId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public Long getDeviceId() {
        return deviceId;
    }

    public String getLibraryId() {
        return libraryId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setDeviceId(Long deviceId) {
        this.deviceId = deviceId;
    }

    public void setLibraryId(String libraryId) {
        this.libraryId = libraryId;
    }
}
