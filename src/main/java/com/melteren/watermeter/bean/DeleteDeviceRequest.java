package com.melteren.watermeter.bean;

import java.util.List;

/**
 * Deletes the devices whose ids are in deviceList.
 */
public class DeleteDeviceRequest extends BaseRequestBean {

    private List<Long> deviceList;

    public List<Long> getDeviceList() {
        return deviceList;
    }

    public void setDeviceList(List<Long> deviceList) {
        this.deviceList = deviceList;
    }
}
