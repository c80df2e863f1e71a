/*
 * Request bean for adding a water meter. It carries the device description, meter number and
 * address, and the owner's ID card name and number, in addition to the session fields of
 * BaseRequestBean.
 */
package com.melteren.watermeter.bean;

public class AddWaterMeterBean extends BaseRequestBean {


    /**
     * Held as an int here, while AddGateway and AddSmartDeviceRequest use a long homeId.
     */
    private int homeId;
    /**
     * An int code with no range check; a new instance holds 0.
     */
    private int proType;
    private String deviceName;
    private String brandId;
    private String password;
    private String description;
    private String deviceLogoURL;
    /**
     * An int that defaults to 0 when it is not set.
     */
    private int deviceType;
    private String hardwareId;
    /**
     * A long, while AddWaterMeterResult.DeviceListBean reads deviceId back as an int.
     */
    private long deviceId;
    /**
     * Meter number kept as a String, so any leading zeros are preserved.
     */
    private String meterNo;
    private String address;
    private String idCardName;
    /**
     * Kept as a String along with idCardName, with no format check here.
     */
    private String idCard;

    public int getHomeId() {
        return homeId;
    }

    public void setHomeId(int homeId) {
        this.homeId = homeId;
    }

    public int getProType() {
        return proType;
    }

    public void setProType(int proType) {
        this.proType = proType;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDeviceLogoURL() {
        return deviceLogoURL;
    }

    public void setDeviceLogoURL(String deviceLogoURL) {
        this.deviceLogoURL = deviceLogoURL;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public String getHardwareId() {
        return hardwareId;
    }

    public void setHardwareId(String hardwareId) {
        this.hardwareId = hardwareId;
    }

    public long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public String getMeterNo() {
        return meterNo;
    }

    public void setMeterNo(String meterNo) {
        this.meterNo = meterNo;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIdCardName() {
        return idCardName;
    }

    public void setIdCardName(String idCardName) {
        this.idCardName = idCardName;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

}
