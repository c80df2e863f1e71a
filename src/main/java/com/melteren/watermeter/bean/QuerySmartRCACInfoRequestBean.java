/*
 * Request body carrying a boxed device id and a remote device id string beside the BaseRequestBean
 * fields.
 */
package com.melteren.watermeter.bean;

public class QuerySmartRCACInfoRequestBean extends BaseRequestBean {

    /**
     * Boxed Long, so it stays null until set.
     */
    private Long deviceId;
    private String remoteDeviceId;

    public Long getDeviceId() {
        return deviceId;
    }

    public String getRemoteDeviceId() {
        return remoteDeviceId;
    }

    public void setDeviceId(Long deviceId) {
        this.deviceId = deviceId;
    }

    public void setRemoteDeviceId(String remoteDeviceId) {
        this.remoteDeviceId = remoteDeviceId;
    }
}
