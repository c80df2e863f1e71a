/*
 * Request body for paged alarm queries, adding device, home, page number, page size and refresh
 * time to the base request fields.
 */
package com.melteren.watermeter.family.device.activity.product.bean;

import com.melteren.watermeter.bean.BaseRequestBean;

public class BaseRequestAlarmBean extends BaseRequestBean {

  /**
   * Device and home ids are boxed, so they stay null until set, while page number and page size
   * are primitives that default to 0.
   */
  private Long deviceId;
  private Integer homeId;
  private int pageNo;
  private int pageSize;
  private String refreshTime;
  public Long getDeviceId() {
    return deviceId;
  }
  public Integer getHomeId() {
    return homeId;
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
  public void setDeviceId(Long deviceId) {
    this.deviceId = deviceId;
  }
  public void setHomeId(Integer homeId) {
    this.homeId = homeId;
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
