package com.melteren.watermeter.bean;

/**
 * Asks for one page of the temperature and humidity history of the device deviceId; timeFlag
 * chooses the period.
 */
public class RequestWeatherInfo extends BaseRequestBean {

    private long deviceId;
    private int timeFlag;
    private int pageNo;
    private int pageSize;

    public long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public int getTimeFlag() {
        return timeFlag;
    }

    public void setTimeFlag(int timeFlag) {
        this.timeFlag = timeFlag;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
