/*
 * Wraps the gateway list used when adding a sub-device. Each GatewayBean holds only an identity
 * and display subset: hardware id, name, logo URLs, type code and device id. The list is null
 * until setGatewayList is called, and the class contains nothing but accessors.
 */
package com.melteren.watermeter.bean;

import java.util.List;

/**
 * 获取网关列表(添加子设备网关列表)
 */
public class GatewayListResult extends BaseResultBean {

    private List<GatewayBean> gatewayList;

    public List<GatewayBean> getGatewayList() {
        return gatewayList;
    }

    public void setGatewayList(List<GatewayBean> gatewayList) {
        this.gatewayList = gatewayList;
    }

    public static class GatewayBean {

        private String hardwareId;
        private String deviceName;
        private String deviceLogoURL;
        private int deviceType;
        /**
         * deviceId is a long here, while GatewayDeviceList.GatewayDeviceBean uses an int. Copying
         * from this bean into that one narrows the value.
         */
        private long deviceId;
        private String deviceTypeLogoURL;

        /**
         * Returns 0 when no id was set, since a primitive long cannot be null.
         */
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

        public String getDeviceTypeLogoURL() {
            return deviceTypeLogoURL;
        }

        public String getHardwareId() {
            return hardwareId;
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

        public void setDeviceTypeLogoURL(String deviceTypeLogoURL) {
            this.deviceTypeLogoURL = deviceTypeLogoURL;
        }

        public void setHardwareId(String hardwareId) {
            this.hardwareId = hardwareId;
        }
    }
}
