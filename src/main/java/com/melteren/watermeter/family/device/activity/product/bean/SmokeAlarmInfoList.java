/*
 * Paged alarm list like SmartLockAlarmList, plus linkAlarm and selfCheckRemind ints. Those two
 * ints are private and have no accessors here, so no other class can read or set them directly.
 * The list is null until set.
 */
package com.melteren.watermeter.family.device.activity.product.bean;

import java.util.List;

public class SmokeAlarmInfoList extends LoadMoreBaseBean {
    private int linkAlarm;
    private int selfCheckRemind;
    private List<BaseAlarmBean> alarmList;

    public List<BaseAlarmBean> getAlarmList() {
        return alarmList;
    }

    public void setAlarmList(List<BaseAlarmBean> alarmList) {
        this.alarmList = alarmList;
    }
}
