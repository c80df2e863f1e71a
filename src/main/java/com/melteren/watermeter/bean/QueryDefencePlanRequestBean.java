/*
 * Request body carrying a channel number and a device id on top of the BaseRequestBean fields.
 */
package com.melteren.watermeter.bean;

/**
 * Function: 查询通道是否启用云端定时排播请求bean
 */
public class QueryDefencePlanRequestBean extends BaseRequestBean {
    /**
     * Boxed, so it is null until set, while deviceId defaults to 0.
     */
    private Integer channelNo;
    private long deviceId;

    public Integer getChannelNo() {
        return channelNo;
    }

    public long getDeviceId() {
        return deviceId;
    }

    public void setChannelNo(Integer channelNo) {
        this.channelNo = channelNo;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }
}
