/*
 * Holds an hour, minute and repeat type as strings plus an extra string map, with plain getters
 * and setters.
 */
package com.qualerix.mobile.lib.entity.bean.skill;

import com.qualerix.mobile.lib.entity.BaseBean;

import java.util.Map;

public class AlarmSpecificTime extends BaseBean {
    /**
     * Hour and minute are strings here, unlike the int fields of AlarmDateTime, so numeric use
     * needs parsing that copes with null or non-numeric text.
     */
    private String AbsHour;
    private String AbsMinute;
    private String RepeatType;
    private Map<String,String> ext;

    public String getAbsHour() {
        return AbsHour;
    }

    public String getAbsMinute() {
        return AbsMinute;
    }

    public Map<String, String> getExt() {
        return ext;
    }

    public String getRepeatType() {
        return RepeatType;
    }

    public void setAbsHour(String absHour) {
        AbsHour = absHour;
    }

    public void setAbsMinute(String absMinute) {
        AbsMinute = absMinute;
    }

    public void setExt(Map<String, String> ext) {
        this.ext = ext;
    }

    public void setRepeatType(String repeatType) {
        RepeatType = repeatType;
    }
}
