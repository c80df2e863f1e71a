/*
 * Carries a sub-device list request keyed by a device id and a home id.
 */
package com.melteren.watermeter.bean;

public class GetSubDeviceListRequestBean extends BaseRequestBean{

    private Long deviceId;
    /**
     * Kept as a String here, while some other request beans in this package hold homeId as a
     * number.
     */
    private String homeId;

    public Long getDeviceId() {
        return deviceId;
    }

    public String getHomeId() {
        return homeId;
    }

    public void setDeviceId(Long deviceId) {
        this.deviceId = deviceId;
    }

    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }
}
