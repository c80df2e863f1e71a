/*
 * Paged list of BaseAlarmBean entries on top of the paging fields of LoadMoreBaseBean. The list is
 * null until setAlarmList is called.
 */
package com.melteren.watermeter.family.device.activity.product.bean;

import java.util.List;

public class SmartLockAlarmList extends LoadMoreBaseBean {

    private List<BaseAlarmBean> alarmList;

    public List<BaseAlarmBean> getAlarmList() {
        return alarmList;
    }

    public void setAlarmList(List<BaseAlarmBean> alarmList) {
        this.alarmList = alarmList;
    }
}
