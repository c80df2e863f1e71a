/*
 * Carries the parameters of a paged alarm query for one device, on top of the common request
 * fields of BaseRequestBean. Callers fill it through the setters, and each getter returns its
 * value as stored, with no checks on range or null.
 */
package com.melteren.watermeter.family.device.activity.product.bean;

import com.melteren.watermeter.bean.BaseRequestBean;

public class QueryDeviceAlarm extends BaseRequestBean {
    /**
     * Held as a long here, while SmartBlueLockInfo and SmartPlugInfo in this package keep their
     * device id as an int.
     */
    private long deviceId;
    private int pageNo;
    private int pageSize;
    private String refreshTime;
    private int timeFlag;

    public long getDeviceId() {
        return deviceId;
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

    public int getTimeFlag() {
        return timeFlag;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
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

    public void setTimeFlag(int timeFlag) {
        this.timeFlag = timeFlag;
    }
}
