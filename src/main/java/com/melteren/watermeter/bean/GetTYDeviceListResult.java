/*
 * Holds a device list result as a list of DeviceListBean entries. Each entry has a captcha,
 * category, device id, gateway MAC, name, product id and short id, all as Strings.
 */
package com.melteren.watermeter.bean;

import java.util.List;

public class GetTYDeviceListResult extends BaseResultBean {


        /**
         * Null until set, and the getter returns the stored list itself, so callers should check
         * for null before iterating.
         */
        private List<DeviceListBean> deviceList;

        public List<DeviceListBean> getDeviceList() {
            return deviceList;
        }

        public void setDeviceList(List<DeviceListBean> deviceList) {
            this.deviceList = deviceList;
        }

        /**
         * Does not implement Serializable. Every field is a String, so a missing value reads as
         * null rather than as a default.
         */
        public static class DeviceListBean {

            private String captcha;
            private String category;
            /**
             * device_id and product_id keep their underscore names, and their accessors follow
             * them as getDevice_id, setDevice_id, getProduct_id and setProduct_id. Keep field and
             * accessor names in step when renaming.
             */
            private String device_id;
            private String gatewayMac;
            private String name;
            private String product_id;
            private String shortId;

            public String getCaptcha() {
                return captcha;
            }

            public String getCategory() {
                return category;
            }

            public String getDevice_id() {
                return device_id;
            }

            public String getGatewayMac() {
                return gatewayMac;
            }

            public String getName() {
                return name;
            }

            public String getProduct_id() {
                return product_id;
            }

            public String getShortId() {
                return shortId;
            }

            public void setCaptcha(String captcha) {
                this.captcha = captcha;
            }

            public void setCategory(String category) {
                this.category = category;
            }

            public void setDevice_id(String device_id) {
                this.device_id = device_id;
            }

            public void setGatewayMac(String gatewayMac) {
                this.gatewayMac = gatewayMac;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setProduct_id(String product_id) {
                this.product_id = product_id;
            }

            public void setShortId(String shortId) {
                this.shortId = shortId;
            }
        }
}
