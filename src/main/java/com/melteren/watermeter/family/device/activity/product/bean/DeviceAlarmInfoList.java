/*
 * Result bean for one page of device alarms, holding the entries together with page number, page
 * count, total count and a refresh time string. It declares these paging fields itself rather than
 * extending LoadMoreBaseBean, so code written against that base class cannot take it.
 */
package com.melteren.watermeter.family.device.activity.product.bean;

import com.melteren.watermeter.bean.BaseResultBean;

import java.util.List;

public class DeviceAlarmInfoList extends BaseResultBean {

  private List<BaseAlarmBean> alarmInfoList;
  private int pageCount;
  private int pageNo;

  private String refreshTime;

  private int totalCount;

  public List<BaseAlarmBean> getAlarmInfoList() {
    return alarmInfoList;
  }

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

  public void setAlarmInfoList(List<BaseAlarmBean> alarmInfoList) {
    this.alarmInfoList = alarmInfoList;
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
