/*
 * Result holding the device list of a home. Each HomeDeviceListBean entry gathers a device's id,
 * type, name, logo, description and online status, along with product type, meter number, brand id
 * and a password string. The outer list is null until set, and each entry exposes plain getters
 * and setters with no checks.
 */
package com.melteren.watermeter.bean;

import java.util.List;

public class DeviceListBean extends BaseResultBean {

    private List<HomeDeviceListBean> homeDeviceList;

    public List<HomeDeviceListBean> getHomeDeviceList() {
        return homeDeviceList;
    }

    public void setHomeDeviceList(List<HomeDeviceListBean> homeDeviceList) {
        this.homeDeviceList = homeDeviceList;
    }

    public static class HomeDeviceListBean {

        private String description;
        /**
         * deviceId is a long, matching the Long ids in CreateRoomBean's device list.
         */
        private long deviceId;
        private String deviceLogoURL;
        private String deviceName;
        private int deviceType;
        /**
         * Held as an Object, so callers must check its runtime type before casting;
         * getHardwareId() returns it unchanged.
         */
        private Object hardwareId;
        /**
         * onlineStatus, deviceType and proType are ints that read 0 when unset, and no value
         * meanings are defined here.
         */
        private int onlineStatus;
        /**
         * Stored and returned as a plain String with no processing.
         */
        private String password;
        private int proType;
        /**
         * meterNum and brandId are Strings, so leading zeros in a meter number such as 00123 stay
         * as given.
         */
        private String meterNum;
        private String brandId;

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

        public int getDeviceType() {
            return deviceType;
        }

        public Object getHardwareId() {
            return hardwareId;
        }

        public int getOnlineStatus() {
            return onlineStatus;
        }

        public String getPassword() {
            return password;
        }

        public int getProType() {
            return proType;
        }

        public String getMeterNum() {
            return meterNum;
        }

        public String getBrandId() {
            return brandId;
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

        public void setDeviceType(int deviceType) {
            this.deviceType = deviceType;
        }

        public void setHardwareId(Object hardwareId) {
            this.hardwareId = hardwareId;
        }

        public void setOnlineStatus(int onlineStatus) {
            this.onlineStatus = onlineStatus;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setProType(int proType) {
            this.proType = proType;
        }

        public void setMeterNum(String meterNum) {
            this.meterNum = meterNum;
        }

        public void setBrandId(String brandId) {
            this.brandId = brandId;
        }
    }
}
