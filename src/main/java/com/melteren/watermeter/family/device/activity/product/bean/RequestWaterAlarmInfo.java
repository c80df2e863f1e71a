/*
 * Extends the alarm request fields of BaseRequestAlarmBean with one int linkAlarm value, which
 * stays 0 until setLinkAlarm is called.
 */
package com.melteren.watermeter.family.device.activity.product.bean;

public class RequestWaterAlarmInfo extends BaseRequestAlarmBean {

    private int linkAlarm;

    public int getLinkAlarm() {
        return linkAlarm;
    }

    public void setLinkAlarm(int linkAlarm) {
        this.linkAlarm = linkAlarm;
    }
}
