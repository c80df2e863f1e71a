/*
 * Request body for fetching a paged brand list. It carries a device type and id, a serial number,
 * a remote type that is preset to a fixed string, a refresh time, paging numbers and an app type.
 * Fields left unset are null for objects and 0 for the ints.
 */
package com.melteren.watermeter.bean;

public class GetBrandListRequestBean extends BaseRequestBean {

    private String deviceType;
    /**
     * deviceId is a boxed Long, so it can stay null when no device applies, unlike pageNo and
     * pageSize, which default to 0.
     */
    private Long deviceId;
    private String serialNum;
    /**
     * Starts with a non-null default value. setRemoteType replaces it, and passing null clears it.
     */
    private String remoteType = "ANGUANG";
    private String refreshTime;
    /**
     * pageNo and pageSize are 0 until set, so callers need to set both before sending the request.
     */
    private int pageNo;
    private int pageSize;
    private String appType;

    public String getAppType() {
        return appType;
    }

    public Long getDeviceId() {
        return deviceId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getRefreshTime() {
        return refreshTime;
    }

    public String getRemoteType() {
        return remoteType;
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

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setRefreshTime(String refreshTime) {
        this.refreshTime = refreshTime;
    }

    public void setRemoteType(String remoteType) {
        this.remoteType = remoteType;
    }

    public void setSerialNum(String serialNum) {
        this.serialNum = serialNum;
    }
}
