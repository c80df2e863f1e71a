/*
 * Holds an alarm's absolute year, month, day, hour and minute as ints, a day-zone string, a
 * repeat-type string and an extra string map, each with a plain getter and setter.
 */
package com.qualerix.mobile.lib.entity.bean.skill;

import com.qualerix.mobile.lib.entity.BaseBean;

import java.util.Map;

public class AlarmDateTime extends BaseBean {

    /**
     * String constants kept beside the DayZone field; setDayZone accepts any string and does not
     * check it against them.
     */
    public static final String MORNING = "MORNING";
    public static final String AFTERNOON = "AFTERNOON";

    /**
     * These ints read as 0 when never set, which callers cannot tell apart from a real zero such
     * as minute 0.
     */
    private int AbsYear;
    private int AbsMonth;
    private int AbsDay;
    private int AbsHour;
    private int AbsMinute;
    private String DayZone;
    private String RepeatType;
    private Map<String, String> ext;

    public int getAbsDay() {
        return AbsDay;
    }

    public int getAbsHour() {
        return AbsHour;
    }

    public int getAbsMinute() {
        return AbsMinute;
    }

    public int getAbsMonth() {
        return AbsMonth;
    }

    public int getAbsYear() {
        return AbsYear;
    }

    public String getDayZone() {
        return DayZone;
    }

    public Map<String, String> getExt() {
        return ext;
    }

    public String getRepeatType() {
        return RepeatType;
    }

    public void setAbsDay(int absDay) {
        AbsDay = absDay;
    }

    public void setAbsHour(int absHour) {
        AbsHour = absHour;
    }

    public void setAbsMinute(int absMinute) {
        AbsMinute = absMinute;
    }

    public void setAbsMonth(int absMonth) {
        AbsMonth = absMonth;
    }

    public void setAbsYear(int absYear) {
        AbsYear = absYear;
    }

    public void setDayZone(String dayZone) {
        DayZone = dayZone;
    }

    public void setExt(Map<String, String> ext) {
        this.ext = ext;
    }

    public void setRepeatType(String repeatType) {
        RepeatType = repeatType;
    }
}
