/*
 * Shared base for paged results, adding page number, page count, total count and a refresh time
 * string to the result fields. The fields are public and also have getters and setters, so
 * subclasses and callers may reach them either way.
 */
package com.melteren.watermeter.family.device.activity.product.bean;

import com.melteren.watermeter.bean.BaseResultBean;

public class LoadMoreBaseBean extends BaseResultBean {

  public int pageCount;
  public int pageNo;
  public String refreshTime;
  public int totalCount;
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
