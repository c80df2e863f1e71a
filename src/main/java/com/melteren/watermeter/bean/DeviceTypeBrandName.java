package com.melteren.watermeter.bean;

/**
 * Brand header row of the device type list; the device types of the brand follow it.
 */
public class DeviceTypeBrandName {

    private String brandName;

    public DeviceTypeBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBrandName() {
        return brandName;
    }
}
