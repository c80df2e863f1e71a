/*
 * Read-only holder of a device's base product data; with no constructor or setters, its fields are
 * set only by reflection.
 */
package com.velravik.sdk.platform.entity.deviceinfo;

import com.velravik.sdk.platform.constant.device.ProductType;
import java.util.List;

/** Entity as the platform sends it. */
public class DeviceBaseInfo {
    private String deviceId;
    private String productMode;
    private List<ProductType> productTypes;
    private String photoPath;
    private String factoryName;

    public String getDeviceId() {
        return deviceId;
    }

    public String getProductMode() {
        return productMode;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by a caller alter this object;
     * it is null if never filled.
     */
    public List<ProductType> getProductTypes() {
        return productTypes;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public String getFactoryName() {
        return factoryName;
    }
}
