package com.melteren.watermeter.bean;

/**
 * Asks for the devices of the home homeId. deviceType, when set, keeps only that type; unset
 * it stays null and is left out of the JSON.
 */
public class RequestDeviceListBean extends BaseRequestBean {

    private int homeId;
    private Integer deviceType;

    public int getHomeId() {
        return homeId;
    }

    public void setHomeId(int homeId) {
        this.homeId = homeId;
    }

    public Integer getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(Integer deviceType) {
        this.deviceType = deviceType;
    }
}
