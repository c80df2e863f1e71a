/*
 * Serializable time schedule made of a repeat string, an int type that starts at 1, and a list of
 * TimeSection start and end strings.
 */
package com.melteren.watermeter.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShareDeviceTimeBean implements Serializable {

    private String repeat;
    private int type = 1;

    /**
     * Starts as an empty list, so getTimeSections is non-null on a fresh bean; only a
     * setTimeSections(null) call makes it null.
     */
    private List<TimeSection> timeSections = new ArrayList<>();

    public String getRepeat() {
        return repeat;
    }

    public List<TimeSection> getTimeSections() {
        return timeSections;
    }

    public int getType() {
        return type;
    }

    public void setRepeat(String repeat) {
        this.repeat = repeat;
    }

    public void setTimeSections(List<TimeSection> timeSections) {
        this.timeSections = timeSections;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Must be Serializable itself because the outer bean serializes its list of sections. Both
     * times start as empty strings, not null, and no format is checked.
     */
    public static class TimeSection implements Serializable{
        private String statTime = "";
        private String endTime = "";

        public String getEndTime() {
            return endTime;
        }

        public String getStatTime() {
            return statTime;
        }


        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setStatTime(String statTime) {
            this.statTime = statTime;
        }
    }
}
