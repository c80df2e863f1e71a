/*
 * Request bean for adding one or more smart devices to a room of a home. The home and room ids sit
 * at the top level, and each device is described by its own DeviceList entry in deviceList. The
 * session fields come from BaseRequestBean, whose constructor fills in language.
 */
package com.melteren.watermeter.bean;

import java.util.List;

public class AddSmartDeviceRequest extends BaseRequestBean {


    private long homeId;
    private long roomId;
    /**
     * Not created by the constructor, so it stays null until setDeviceList is called; one request
     * can carry several devices this way.
     */
    private List<DeviceList> deviceList;

    /**
     * Per-device entry. It is not Serializable, unlike the DeviceList nested in
     * AddSmartDeviceResult, so the two classes cannot be used in place of each other.
     */
    public static class DeviceList {

        private String hardwareId;
        private String deviceName;
        private String brandId;
        /**
         * A plain String field returned as is by its getter.
         */
        private String password;
        private String description;
        private String deviceLogoURL;
        /**
         * An int code with no range check here; a new instance holds 0.
         */
        private int deviceType;
        private String shortId;
        /**
         * MAC of the gateway the device is reached through, kept as a String.
         */
        private String gatewayMac;
        private String validateCode;
        private String model;
        /**
         * A long that defaults to 0 when it is not set.
         */
        private long deviceId;

        public String getHardwareId() {
            return hardwareId;
        }

        public void setHardwareId(String hardwareId) {
            this.hardwareId = hardwareId;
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

        public String getShortId() {
            return shortId;
        }

        public void setShortId(String shortId) {
            this.shortId = shortId;
        }

        public String getGatewayMac() {
            return gatewayMac;
        }

        public void setGatewayMac(String gatewayMac) {
            this.gatewayMac = gatewayMac;
        }

        public String getValidateCode() {
            return validateCode;
        }

        public void setValidateCode(String validateCode) {
            this.validateCode = validateCode;
        }

        public long getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(long deviceId) {
            this.deviceId = deviceId;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }
    }

    public long getHomeId() {
        return homeId;
    }

    public void setHomeId(long homeId) {
        this.homeId = homeId;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public List<DeviceList> getDeviceList() {
        return deviceList;
    }

    public void setDeviceList(List<DeviceList> deviceList) {
        this.deviceList = deviceList;
    }
}
