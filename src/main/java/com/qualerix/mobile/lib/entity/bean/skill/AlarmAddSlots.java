/*
 * Holds the slot values of an add-alarm request as strings plus an isPhone flag, bound to JSON
 * through Gson.
 */
package com.qualerix.mobile.lib.entity.bean.skill;

import com.google.gson.annotations.SerializedName;
import com.qualerix.mobile.lib.entity.BaseBean;

public class AlarmAddSlots extends BaseBean {
    private String Alarm;
    /**
     * Gson reads and writes this field under the key "RemindContent"; the other fields are keyed
     * by their own capitalized names, such as "Alarm" or "DateTime", under Gson's default naming.
     */
    @SerializedName("RemindContent")
    private String remindContent;
    private String SetUp;
    private String DateTime;
    private String PleaseHelpMe;
    /**
     * Stays false when the input has no value for it.
     */
    private boolean isPhone;

    public String getAlarm() {
        return Alarm;
    }

    public String getDateTime() {
        return DateTime;
    }

    public String getPleaseHelpMe() {
        return PleaseHelpMe;
    }

    public String getRemindContent() {
        return remindContent;
    }

    public String getSetUp() {
        return SetUp;
    }

    public boolean isIsPhone() {
        return isPhone;
    }

    public void setAlarm(String alarm) {
        Alarm = alarm;
    }

    public void setDateTime(String dateTime) {
        DateTime = dateTime;
    }

    public void setIsPhone(boolean isPhone) {
        this.isPhone = isPhone;
    }

    public void setPleaseHelpMe(String pleaseHelpMe) {
        PleaseHelpMe = pleaseHelpMe;
    }

    public void setRemindContent(String remindContent) {
        this.remindContent = remindContent;
    }

    public void setSetUp(String setUp) {
        SetUp = setUp;
    }
}
