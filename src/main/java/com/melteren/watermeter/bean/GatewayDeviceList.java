/*
 * Wraps a result list of gateway device records. Each GatewayDeviceBean is a plain holder of
 * strings and int codes for naming, logos, hardware and short identifiers, room placement, online
 * state, a password string, and protocol and sub-device type codes. The bean has no parcel or
 * serialization code of its own, unlike FamilyDevice, so passing it between components requires
 * another mechanism.
 */
package com.melteren.watermeter.bean;

import java.util.List;

public class GatewayDeviceList extends BaseResultBean {

    /**
     * Null until setGatewayDeviceList is called.
     */
    private List<GatewayDeviceBean> gatewayDeviceList;

    public List<GatewayDeviceBean> getGatewayDeviceList() {
        return gatewayDeviceList;
    }

    public void setGatewayDeviceList(List<GatewayDeviceBean> gatewayDeviceList) {
        this.gatewayDeviceList = gatewayDeviceList;
    }

    public static class GatewayDeviceBean {

        private String description;
        private String brandId;
        private int deviceFlag;
        /**
         * deviceId and roomId are ints here, while FamilyDevice and GatewayBean use long ids.
         * Converting between these types narrows the value, and any id above Integer.MAX_VALUE
         * (2147483647) would not fit.
         */
        private int deviceId;
        private String deviceLogoURL;
        private String deviceName;
        private String deviceStatus;
        private int deviceType;
        private String deviceTypeLogoURL;
        private String hardwareId;
        private String shortId;
        /**
         * meterNo is typed Object, so it can hold any value assigned to it. getMeterNo returns
         * that value uncast, and callers must check its runtime type before using it.
         */
        private Object meterNo;
        private String roomName;
        private int roomId;
        /**
         * As an int, onlineStatus defaults to 0 when unset, which its own comment maps to offline.
         */
        private int onlineStatus;// 0:离线，1:在线
        private String password;
        private int proType;
        private int subDeviceType;

        public String getBrandId() {
            return brandId;
        }

        public String getDescription() {
            return description;
        }

        public int getDeviceFlag() {
            return deviceFlag;
        }

        public int getDeviceId() {
            return deviceId;
        }

        public String getDeviceLogoURL() {
            return deviceLogoURL;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public String getDeviceStatus() {
            return deviceStatus;
        }

        public int getDeviceType() {
            return deviceType;
        }

        public String getDeviceTypeLogoURL() {
            return deviceTypeLogoURL;
        }

        public String getHardwareId() {
            return hardwareId;
        }

        public Object getMeterNo() {
            return meterNo;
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

        public int getRoomId() {
            return roomId;
        }

        public String getRoomName() {
            return roomName;
        }

        public String getShortId() {
            return shortId;
        }

        public int getSubDeviceType() {
            return subDeviceType;
        }

        public void setBrandId(String brandId) {
            this.brandId = brandId;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setDeviceFlag(int deviceFlag) {
            this.deviceFlag = deviceFlag;
        }

        public void setDeviceId(int deviceId) {
            this.deviceId = deviceId;
        }

        public void setDeviceLogoURL(String deviceLogoURL) {
            this.deviceLogoURL = deviceLogoURL;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public void setDeviceStatus(String deviceStatus) {
            this.deviceStatus = deviceStatus;
        }

        public void setDeviceType(int deviceType) {
            this.deviceType = deviceType;
        }

        public void setDeviceTypeLogoURL(String deviceTypeLogoURL) {
            this.deviceTypeLogoURL = deviceTypeLogoURL;
        }

        public void setHardwareId(String hardwareId) {
            this.hardwareId = hardwareId;
        }

        /**
         * Stores whatever object it is given, including null, with no type check.
         */
        public void setMeterNo(Object meterNo) {
            this.meterNo = meterNo;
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

        public void setRoomId(int roomId) {
            this.roomId = roomId;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }

        public void setShortId(String shortId) {
            this.shortId = shortId;
        }

        public void setSubDeviceType(int subDeviceType) {
            this.subDeviceType = subDeviceType;
        }
    }
}
