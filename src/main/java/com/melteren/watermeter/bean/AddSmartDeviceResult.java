/*
 * Response bean for adding smart devices. It extends BaseResultBean, so it carries a return code,
 * and it lists for each device its hardwareId paired with the deviceId assigned to it.
 */
package com.melteren.watermeter.bean;

import java.io.Serializable;
import java.util.List;

public class AddSmartDeviceResult extends BaseResultBean {


    /**
     * Null if the response holds no list.
     */
    private List<DeviceList> deviceList;

    public List<DeviceList> getDeviceList() {
        return deviceList;
    }

    public void setDeviceList(List<DeviceList> deviceList) {
        this.deviceList = deviceList;
    }

    /**
     * Implements Serializable so its entries can be placed in an Intent or Bundle extra.
     */
    public static class DeviceList implements Serializable {

        private String hardwareId;
        private long deviceId;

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
    }
}
