/*
 * Paged result that inherits its page counters from LoadMoreBaseBean and keeps its alarm entries
 * in alarmInfoList, reached through getAlarmList and setAlarmList.
 */
package com.melteren.watermeter.family.device.activity.product.bean;

import java.util.List;

public class BaseLogInfoList extends LoadMoreBaseBean {
    private List<BaseAlarmBean> alarmInfoList;

    public List<BaseAlarmBean> getAlarmList() {
        return alarmInfoList;
    }

    public void setAlarmList(List<BaseAlarmBean> alarmInfoList) {
        this.alarmInfoList = alarmInfoList;
    }
}
