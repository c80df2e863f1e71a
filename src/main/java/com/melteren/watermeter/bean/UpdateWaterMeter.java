/*
 * Request body describing edits to one water meter, keyed by a numeric deviceId and carrying name,
 * address, description, icon path and three status integers. Each accessor reads or writes one
 * field directly, and nothing validates or converts the values.
 */
package com.melteren.watermeter.bean;

public class UpdateWaterMeter extends BaseRequestBean{

    /**
     * deviceId:水表ID
     * deviceName:水表名
     * address:地址
     * description:描述
     * deviceLogoURL:图标路径
     * valveStatus:阀门
     * batteryStatus:电池
     * magneticStatus:磁铁
     */
    private String address;
    /**
     * batteryStatus, magneticStatus and valveStatus are ints with no named constants here, so
     * their meaning is set by the receiving side; any status left unset is sent as 0.
     */
    private int batteryStatus;
    private String description;
    /**
     * deviceId is a primitive long, so a request built without setDeviceId carries 0.
     */
    private long deviceId;
    private String deviceLogoURL;
    private String deviceName;
    private int magneticStatus;
    private int valveStatus;
    /**
     * eCode is not in the list above. Its accessors are spelled geteCode and seteCode, keeping the
     * field's lowercase e, whereas WirelessMeterList spells its accessor getECode.
     */
    private String eCode;

    public String getAddress() {
        return address;
    }

    public int getBatteryStatus() {
        return batteryStatus;
    }

    public String getDescription() {
        return description;
    }

    public long getDeviceId() {
        return deviceId;
    }

    public String getDeviceLogoURL() {
        return deviceLogoURL;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public int getMagneticStatus() {
        return magneticStatus;
    }

    public int getValveStatus() {
        return valveStatus;
    }

    public String geteCode() {
        return eCode;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBatteryStatus(int batteryStatus) {
        this.batteryStatus = batteryStatus;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceLogoURL(String deviceLogoURL) {
        this.deviceLogoURL = deviceLogoURL;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setMagneticStatus(int magneticStatus) {
        this.magneticStatus = magneticStatus;
    }

    public void setValveStatus(int valveStatus) {
        this.valveStatus = valveStatus;
    }

    public void seteCode(String eCode) {
        this.eCode = eCode;
    }
}
