/*
 * Paged result whose entries use the nested MotionAlarmBean instead of the plain alarm entry, with
 * paging fields inherited.
 */
package com.melteren.watermeter.family.device.activity.product.bean;

import java.util.List;

public class MotionAlarmInfoList extends LoadMoreBaseBean {

    private List<MotionAlarmBean> alarmList;

    public List<MotionAlarmBean> getAlarmList() {
        return alarmList;
    }

    public void setAlarmList(List<MotionAlarmBean> alarmList) {
        this.alarmList = alarmList;
    }

    /**
     * Alarm entry that adds a lux reading, kept as a string, to the inherited alarm text, picture
     * address and time.
     */
    public static class MotionAlarmBean extends BaseAlarmBean{
        private String lux;

        public String getLux() {
            return lux;
        }

        public void setLux(String lux) {
            this.lux = lux;
        }
    }
}
