/*
 * Paging fields shared by list items: current page, total count, page count and refresh time.
 */
package com.melteren.watermeter.bean;

public class BaseLoadMoreBean {
    /**
     * These fields are public and also have getters and setters, so both routes read the same
     * value.
     */
    public int pageNo;
    public int totalCount;
    public int pageCount;
    public String refreshTime;


    public int getPageCount() {
        return pageCount;
    }

    public int getPageNo() {
        return pageNo;
    }

    public String getRefreshTime() {
        return refreshTime;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setPageCount(int _pageCount) {
        this.pageCount = _pageCount;
    }

    public void setPageNo(int _pageNo) {
        this.pageNo = _pageNo;
    }

    public void setRefreshTime(String _refreshTime) {
        this.refreshTime = _refreshTime;
    }

    public void setTotalCount(int _totalCount) {
        this.totalCount = _totalCount;
    }

}
