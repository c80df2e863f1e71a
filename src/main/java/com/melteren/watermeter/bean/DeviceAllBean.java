package com.melteren.watermeter.bean;

import java.util.List;

/**
 * Answer of the device type query: every device type the remote control can learn.
 */
public class DeviceAllBean extends BaseResultBean {

    private List<DeviceType> deviceTypeList;

    public List<DeviceType> getDeviceTypeList() {
        return deviceTypeList;
    }

    public void setDeviceTypeList(List<DeviceType> deviceTypeList) {
        this.deviceTypeList = deviceTypeList;
    }
}
