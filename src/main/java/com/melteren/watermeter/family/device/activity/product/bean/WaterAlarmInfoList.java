/*
 * Paged result of alarm entries typed as BaseAlarmBean, adding the common result fields from
 * BaseResultBean. Alongside the list it carries a page number, total item and page counts, a
 * refresh time string and a linkAlarm int. Every accessor reads or writes its field directly, with
 * no checks or defaults.
 */
package com.melteren.watermeter.family.device.activity.product.bean;

import com.melteren.watermeter.bean.BaseResultBean;

import java.util.List;

public class WaterAlarmInfoList extends BaseResultBean {

    private int pageNo;
    private int totalCount; //total item count
    private int pageCount; //total page
    private String refreshTime;

    /**
     * Null until it is set or filled by deserialization, so callers should check it before
     * iterating.
     */
    private List<BaseAlarmBean> alarmList;

    private int linkAlarm;

    public List<BaseAlarmBean> getAlarmList() {
        return alarmList;
    }

    public int getLinkAlarm() {
        return linkAlarm;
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

    public void setAlarmList(List<BaseAlarmBean> alarmList) {
        this.alarmList = alarmList;
    }

    public void setLinkAlarm(int linkAlarm) {
        this.linkAlarm = linkAlarm;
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
