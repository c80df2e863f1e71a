/*
 * Request bean with a Long device id, a Long home id and a login name, added to the fields of
 * BaseRequestBean. The ids are boxed, so each stays null until set instead of reading 0.
 */
package com.melteren.watermeter.bean;

public class ShareDeviceDeleteUserRequestBean extends BaseRequestBean {

    private Long deviceId;
    private Long homeId;
    private String loginName;

    public Long getDeviceId() {
        return deviceId;
    }

    public Long getHomeId() {
        return homeId;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setDeviceId(Long deviceId) {
        this.deviceId = deviceId;
    }

    public void setHomeId(Long homeId) {
        this.homeId = homeId;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }
}
