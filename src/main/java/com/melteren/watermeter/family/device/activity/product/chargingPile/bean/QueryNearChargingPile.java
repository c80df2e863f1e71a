package com.melteren.watermeter.family.device.activity.product.chargingPile.bean;

import com.melteren.watermeter.bean.BaseRequestBean;

/**
 * Asks for one page of the charging piles near latitude/longitude; refreshTime is the time the
 * first page was loaded (from the previous answer).
 */
public class QueryNearChargingPile extends BaseRequestBean {

    private String latitude;
    private String longitude;
    private int pageNo;
    private int pageSize;
    private String refreshTime;

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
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

    public String getRefreshTime() {
        return refreshTime;
    }

    public void setRefreshTime(String refreshTime) {
        this.refreshTime = refreshTime;
    }
}
