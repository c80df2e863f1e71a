/*
 * Mutable holder for one device's cloud-side details: id, model, maker, added state, product type,
 * owner account, online type and photo URL. Model code creates it with the no-argument constructor
 * and fills it through setters, merging several service results into it. The copy constructor and
 * update() copy the same eight fields, so a field added to the class must be added to both.
 */
package com.velravik.video.addDevice.entity;

import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.constant.deviceinfo.AddedState;

public class DeviceInfoEntity {

    private String deviceId;

    /**
     * 设备型号
     */
    private String model;

    /**
     * 设备厂家
     */
    private String company;

    private AddedState addedState;

    private ProductType productType;

    private String ownerAccount;

    private OnlineType onlineType;

    private String photoUrl;


    /**
     * Starts with every field null; QueryDevModelImpl sets the id first and then fills the other
     * fields from separate service results.
     */
    public DeviceInfoEntity(){}

    /**
     * Field-by-field copy of rhs, which must not be null. Only references are copied, so both
     * objects share the same String and enum values.
     */
    public DeviceInfoEntity(DeviceInfoEntity rhs){
        this.deviceId = rhs.getDeviceId();
        this.model = rhs.getModel();
        this.company = rhs.getCompany();
        this.ownerAccount = rhs.getOwnerAccount();
        this.addedState = rhs.getAddedState();
        this.onlineType = rhs.getOnlineType();
        this.productType = rhs.getProductType();
        this.photoUrl = rhs.getPhotoUrl();
    }

    /**
     * Overwrites all eight fields, deviceId included, with rhs's values. Null fields in rhs clear
     * the matching fields here; nothing is merged.
     */
    public void update(DeviceInfoEntity rhs){
        this.deviceId = rhs.getDeviceId();
        this.model = rhs.getModel();
        this.company = rhs.getCompany();
        this.ownerAccount = rhs.getOwnerAccount();
        this.addedState = rhs.getAddedState();
        this.onlineType = rhs.getOnlineType();
        this.productType = rhs.getProductType();
        this.photoUrl = rhs.getPhotoUrl();
    }

    public AddedState getAddedState() {
        return addedState;
    }

    public String getCompany() {
        return company;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getModel() {
        return model;
    }

    public OnlineType getOnlineType() {
        return onlineType;
    }

    public String getOwnerAccount() {
        return ownerAccount;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public ProductType getProductType() {
        return productType;
    }

    public void setAddedState(AddedState addedState) {
        this.addedState = addedState;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setOnlineType(OnlineType onlineType) {
        this.onlineType = onlineType;
    }

    public void setOwnerAccount(String ownerAccount) {
        this.ownerAccount = ownerAccount;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setProductType(ProductType productType) {
        this.productType = productType;
    }
}
