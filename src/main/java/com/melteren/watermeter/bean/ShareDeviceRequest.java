/*
 * Request bean holding one Long home id and a list of Long device ids on top of BaseRequestBean;
 * the list is stored and returned as the same object, not a copy.
 */
package com.melteren.watermeter.bean;

import java.util.List;

public class ShareDeviceRequest extends BaseRequestBean {

    private Long homeId;
    private List<Long> deviceList;
    public List<Long> getDeviceList() {
        return deviceList;
    }

    public Long getHomeId() {
        return homeId;
    }

    public void setDeviceList(List<Long> deviceList) {
        this.deviceList = deviceList;
    }

    public void setHomeId(Long homeId) {
        this.homeId = homeId;
    }
}
