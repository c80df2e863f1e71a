/*
 * Holds the PleaseHelpMe, Change, DateTime, SpecificTime and Alarm slot strings of an alarm-update
 * request, each with a plain getter and setter.
 */
package com.qualerix.mobile.lib.entity.bean.skill;

import com.qualerix.mobile.lib.entity.BaseBean;

public class AlarmUpdateSlots extends BaseBean {
    private String PleaseHelpMe;
    private String Change;
    private String DateTime;
    /**
     * A single string here, while AlarmSpecificTime keeps hour, minute and repeat type separately;
     * any conversion between the two forms happens outside this class.
     */
    private String SpecificTime;
    private String Alarm;

    public String getAlarm() {
        return Alarm;
    }

    public String getChange() {
        return Change;
    }

    public String getDateTime() {
        return DateTime;
    }

    public String getPleaseHelpMe() {
        return PleaseHelpMe;
    }

    public String getSpecificTime() {
        return SpecificTime;
    }

    public void setAlarm(String alarm) {
        Alarm = alarm;
    }

    public void setChange(String change) {
        Change = change;
    }

    public void setDateTime(String dateTime) {
        DateTime = dateTime;
    }

    public void setPleaseHelpMe(String pleaseHelpMe) {
        PleaseHelpMe = pleaseHelpMe;
    }

    public void setSpecificTime(String specificTime) {
        SpecificTime = specificTime;
    }
}
