/*
 * Paged list of alarm entries on top of the paging fields of LoadMoreBaseBean. The field is named
 * alarmInfoList, but its accessors are getAlarmList and setAlarmList, the same names
 * SmartLockAlarmList and SmokeAlarmInfoList use for their lists.
 */
package com.melteren.watermeter.family.device.activity.product.bean;

import java.util.List;

public class SmartSocketLogInfoList extends LoadMoreBaseBean {

    private List<BaseAlarmBean> alarmInfoList;

    public List<BaseAlarmBean> getAlarmList() {
        return alarmInfoList;
    }

    public void setAlarmList(List<BaseAlarmBean> alarmInfoList) {
        this.alarmInfoList = alarmInfoList;
    }


}
