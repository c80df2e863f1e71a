/*
 * Holds the request parameters for a paged query on one device that is bounded by start and end
 * times, sent through the BaseRequestBean base. Every field is set and read through plain
 * accessors with no validation, so numbers default to 0 and strings to null until set.
 */
package com.melteren.watermeter.family.device.activity.product.bean;

import com.melteren.watermeter.bean.BaseRequestBean;

public class RequestSmartLockInfo extends BaseRequestBean {


    /**
     * deviceId : 0
     * endTime : string
     * pageNo : 0
     * pageSize : 0
     * refreshTime : string
     * startTime : string
     */

    private long deviceId;
    /**
     * The time bounds are kept as strings, so their format is whatever the caller writes; nothing
     * here parses, orders or compares startTime and endTime.
     */
    private String endTime;
    /**
     * Paging values are stored as given; a zero or negative page number or size is not rejected
     * here.
     */
    private int pageNo;
    private int pageSize;
    private String refreshTime;
    private String startTime;

    public long getDeviceId() {
        return deviceId;
    }

    public String getEndTime() {
        return endTime;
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

    public String getStartTime() {
        return startTime;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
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

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
