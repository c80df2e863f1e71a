package com.melteren.watermeter.bean;

/**
 * Asks for one page of the user's consumption records; refreshTime is the time the first
 * page was loaded (from the previous answer), so later pages stay on the same data.
 */
public class QueryConsume extends BaseRequestBean {

    private int pageNo;
    private int pageSize;
    private String refreshTime;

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
