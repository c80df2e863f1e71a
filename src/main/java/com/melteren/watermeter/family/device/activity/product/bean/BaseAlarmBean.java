/*
 * Alarm entry that adds alarm text and a screenshot address to the alarm time it inherits from
 * TimeAxis. The time accessors override those of TimeAxis and read and write its alarmTime field
 * directly.
 */
package com.melteren.watermeter.family.device.activity.product.bean;

import android.content.Context;

public class BaseAlarmBean extends TimeAxis {

    //报警内容
    protected String alarmContent;
    //截图地址
    private String alarmPicUrl;

    public BaseAlarmBean(){

    }

    public void setAlarmContent(Context context, String alarmContent) {
        this.alarmContent = alarmContent;
    }

    public String getAlarmPicUrl() {
        return alarmPicUrl;
    }

    public void setAlarmPicUrl(String alarmPicUrl) {
        this.alarmPicUrl = alarmPicUrl;
    }

    @Override
    public void setAlarmTime(String alarmTime) {
        this.alarmTime = alarmTime;
    }

    public String getAlarmContent(Context context) {
        return alarmContent;
    }

    @Override
    public String getAlarmTime() {
        return alarmTime;
    }
}
