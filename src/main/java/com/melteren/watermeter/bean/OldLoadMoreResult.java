/*
 * Paging result that keeps total pages, total records, the current page number and a refresh time.
 * The fields are protected so subclasses can read them directly as well as through the accessors.
 */
package com.melteren.watermeter.bean;

public class OldLoadMoreResult extends BaseResultBean{
    protected int pageCount; //总共页数
    protected int totalCount; //总共记录数
    protected int pageNo; //当前页号
    /**
     * Kept as a String, so it is not parsed or checked here.
     */
    protected String refreshTime;  //加载时间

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

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setRefreshTime(String refreshTime) {
        this.refreshTime = refreshTime;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
