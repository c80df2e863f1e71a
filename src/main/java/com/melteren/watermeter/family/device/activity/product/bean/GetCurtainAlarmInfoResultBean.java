/*
 * Paged result whose alarm entries sit in alarmList, with page number, counts and refresh time
 * inherited from LoadMoreBaseBean.
 */
package com.melteren.watermeter.family.device.activity.product.bean;

import java.util.List;

public class GetCurtainAlarmInfoResultBean extends LoadMoreBaseBean {

    private List<BaseAlarmBean> alarmList;

    public List<BaseAlarmBean> getAlarmList() {
        return alarmList;
    }

    public void setAlarmList(List<BaseAlarmBean> alarmList) {
        this.alarmList = alarmList;
    }

}
