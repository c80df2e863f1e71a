/*
 * Carries a device list request keyed by a device id, a join-net time and a token string named
 * tuyaToken.
 */
package com.melteren.watermeter.bean;

public class GetTYDeviceListRequestBean extends BaseRequestBean {

    private Long deviceId;
    /**
     * Has the same Long type as joinNetTime in JoinNetResultBean, so that value can be passed in
     * unchanged.
     */
    private Long joinNetTime;
    private String tuyaToken;

    public Long getDeviceId() {
        return deviceId;
    }

    public Long getJoinNetTime() {
        return joinNetTime;
    }

    public String getTuyaToken() {
        return tuyaToken;
    }

    public void setDeviceId(Long deviceId) {
        this.deviceId = deviceId;
    }

    public void setJoinNetTime(Long joinNetTime) {
        this.joinNetTime = joinNetTime;
    }

    public void setTuyaToken(String tuyaToken) {
        this.tuyaToken = tuyaToken;
    }
}
