/*
 * Response bean for adding a water meter. It extends BaseResultBean, so it carries a return code,
 * and it holds a list of DeviceListBean entries that echo the stored device fields.
 */
package com.melteren.watermeter.bean;

import java.util.List;

public class AddWaterMeterResult extends BaseResultBean {


    /**
     * Null if the response holds no list.
     */
    private List<DeviceListBean> deviceList;

    public List<DeviceListBean> getDeviceList() {
        return deviceList;
    }

    public void setDeviceList(List<DeviceListBean> deviceList) {
        this.deviceList = deviceList;
    }

    /**
     * Several fields are typed Object, so they hold whatever value the JSON parser produces,
     * including null. Callers must check the type or call toString before using them as text.
     */
    public static class DeviceListBean {

        private Object deviceName;
        private String password;
        private Object hardwareId;
        /**
         * An int here, although the request side sends deviceId as a long.
         */
        private int deviceId;
        private int proType;
        private String brandId;
        private Object description;
        /**
         * An int status code with no meaning assigned in this class; it defaults to 0 when it is
         * not set.
         */
        private int onlineStatus;
        private int deviceType;
        private Object deviceLogoURL;

        public Object getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(Object deviceName) {
            this.deviceName = deviceName;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public Object getHardwareId() {
            return hardwareId;
        }

        public void setHardwareId(Object hardwareId) {
            this.hardwareId = hardwareId;
        }

        public int getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(int deviceId) {
            this.deviceId = deviceId;
        }

        public int getProType() {
            return proType;
        }

        public void setProType(int proType) {
            this.proType = proType;
        }

        public String getBrandId() {
            return brandId;
        }

        public void setBrandId(String brandId) {
            this.brandId = brandId;
        }

        public Object getDescription() {
            return description;
        }

        public void setDescription(Object description) {
            this.description = description;
        }

        public int getOnlineStatus() {
            return onlineStatus;
        }

        public void setOnlineStatus(int onlineStatus) {
            this.onlineStatus = onlineStatus;
        }

        public int getDeviceType() {
            return deviceType;
        }

        public void setDeviceType(int deviceType) {
            this.deviceType = deviceType;
        }

        public Object getDeviceLogoURL() {
            return deviceLogoURL;
        }

        public void setDeviceLogoURL(Object deviceLogoURL) {
            this.deviceLogoURL = deviceLogoURL;
        }
    }
}
