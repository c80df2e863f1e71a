/*
 * Request body combining a device id, a refresh time string and paging values beside the
 * BaseRequestBean fields.
 */
package com.melteren.watermeter.bean;

/**
 * @Function: 查询充值信息实体对象
 */
public class QueryPayInfo extends BaseRequestBean {

    private long deviceId;
    /**
     * refreshTime stays null until set, while deviceId, pageNo and pageSize are primitives that
     * start at 0.
     */
    private String refreshTime;
    private int pageNo;
    private int pageSize;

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
}
