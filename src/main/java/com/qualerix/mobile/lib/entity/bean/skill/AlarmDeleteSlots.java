/*
 * Holds the Alarm, Cancel and DateTime slot strings of a delete-alarm request; each stays null
 * until its setter runs, and the class has no logic beyond getters and setters.
 */
package com.qualerix.mobile.lib.entity.bean.skill;

import com.qualerix.mobile.lib.entity.BaseBean;

public class AlarmDeleteSlots extends BaseBean {
    private String Alarm;
    private String Cancel;
    private String DateTime;

    public String getAlarm() {
        return Alarm;
    }

    public String getCancel() {
        return Cancel;
    }

    public String getDateTime() {
        return DateTime;
    }

    public void setAlarm(String alarm) {
        Alarm = alarm;
    }

    public void setCancel(String cancel) {
        Cancel = cancel;
    }

    public void setDateTime(String dateTime) {
        DateTime = dateTime;
    }

}
