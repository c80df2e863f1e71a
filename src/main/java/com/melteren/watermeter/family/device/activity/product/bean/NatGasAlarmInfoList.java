/*
 * Paged alarm result that, besides its alarm entries, carries three int values: an alarm
 * condition, a link alarm value and a self-check reminder.
 */
package com.melteren.watermeter.family.device.activity.product.bean;

import java.util.List;

public class NatGasAlarmInfoList extends LoadMoreBaseBean {

    //甲烷报警
    private List<BaseAlarmBean> alarmList;


    /**
     * alarmCondition and linkAlarm are int codes that read 0 until set; this class does not define
     * their values.
     */
    private int alarmCondition;

    private int linkAlarm;

    //自检提示
    private int selfCheckRemind;

    public int getAlarmCondition() {
        return alarmCondition;
    }

    public List<BaseAlarmBean> getAlarmList() {
        return alarmList;
    }

    public int getLinkAlarm() {
        return linkAlarm;
    }

    public int getSelfCheckRemind() {
        return selfCheckRemind;
    }

    public void setAlarmCondition(int alarmCondition) {
        this.alarmCondition = alarmCondition;
    }

    public void setAlarmList(List<BaseAlarmBean> alarmList) {
        this.alarmList = alarmList;
    }

    public void setLinkAlarm(int linkAlarm) {
        this.linkAlarm = linkAlarm;
    }

    public void setSelfCheckRemind(int selfCheckRemind) {
        this.selfCheckRemind = selfCheckRemind;
    }
}
