/*
 * Request body carrying a device id, serial number and app type beside the BaseRequestBean fields.
 */
package com.melteren.watermeter.bean;

public class QueryDeviceTypeListRequestBean extends BaseRequestBean {

    /**
     * deviceId : null
     * serialNum : 7959
     * appType : SMALLGSM
     */

    private Long deviceId;
    /**
     * deviceId above is a boxed Long so it can stay null, matching the sample's deviceId : null,
     * while serialNum still carries a value.
     */
    private String serialNum;
    private String appType;

    public String getAppType() {
        return appType;
    }

    public Long getDeviceId() {
        return deviceId;
    }

    public String getSerialNum() {
        return serialNum;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public void setDeviceId(Long deviceId) {
        this.deviceId = deviceId;
    }

    public void setSerialNum(String serialNum) {
        this.serialNum = serialNum;
    }
}
