/*
 * Holds a sub-device list result as a list of SubDeviceList entries, alongside the inherited
 * result fields. Each entry describes one sub-device by type, description, online status, short
 * id, logo URL, name and hardware id.
 */
package com.melteren.watermeter.bean;

import java.util.List;

public class GetSubDeviceListResult extends BaseResultBean{

    /**
     * Null until set. The getter returns the stored list itself rather than a copy.
     */
    private List<SubDeviceList> subDeviceList;

    public List<SubDeviceList> getSubDeviceList() {
        return subDeviceList;
    }

    public void setSubDeviceList(List<SubDeviceList> subDeviceList) {
        this.subDeviceList = subDeviceList;
    }

    /**
     * Each instance is one device, despite the plural name, and it does not implement
     * Serializable. Every field except onlineStatus is a String that stays null when absent.
     */
    public static class SubDeviceList {

        private String deviceType;
        private String description;
        /**
         * Primitive int, so it reads 0 when the value was never set, and 0 cannot be told apart
         * from a missing status.
         */
        private int onlineStatus;
        private String shortId;
        private String deviceLogoURL;
        private String deviceName;
        private String hardwareId;

        public String getDescription() {
            return description;
        }

        public String getDeviceLogoURL() {
            return deviceLogoURL;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public String getHardwareId() {
            return hardwareId;
        }

        public int getOnlineStatus() {
            return onlineStatus;
        }

        public String getShortId() {
            return shortId;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setDeviceLogoURL(String deviceLogoURL) {
            this.deviceLogoURL = deviceLogoURL;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        public void setHardwareId(String hardwareId) {
            this.hardwareId = hardwareId;
        }

        public void setOnlineStatus(int onlineStatus) {
            this.onlineStatus = onlineStatus;
        }

        public void setShortId(String shortId) {
            this.shortId = shortId;
        }
    }
}
