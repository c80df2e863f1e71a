/*
 * Bundles library, device-type, brand and type-code strings with a boxed device id in a plain
 * Serializable value object. Every field has an unchecked getter and setter.
 */
package com.melteren.watermeter.bean;

import java.io.Serializable;

/**
 * Declares Serializable without a serialVersionUID, so the runtime derives one from the class
 * structure. Adding, removing or retyping a field changes that value, and copies serialized before
 * the change can then no longer be read back.
 */
public class TYDatasModel implements Serializable {

    private String libraryId;
    private String deviceType;
    private String brandId;
    private String typeCode;
    private String brandName;
    /**
     * Boxed Long, so it is null until set rather than 0.
     */
    private Long deviceId;

    public String getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public Long getDeviceId() {
        return deviceId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getLibraryId() {
        return libraryId;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setDeviceId(Long deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setLibraryId(String libraryId) {
        this.libraryId = libraryId;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

}
