/*
 * Holds a message time-plan result: a single timePlan value plus a list of TimePlanListBean
 * entries. Each entry has a start time, an end time, a repeatTimes string and an id.
 */
package com.melteren.watermeter.bean;

import java.io.Serializable;
import java.util.List;

public class GetMessagePlanResultBean extends BaseResultBean {

    private Integer timePlan;

    /**
     * Null until set. The getter returns the stored list itself.
     */
    private List<TimePlanListBean> timePlanList;

    public Integer getTimePlan() {
        return timePlan;
    }

    public List<TimePlanListBean> getTimePlanList() {
        return timePlanList;
    }

    public void setTimePlan(Integer timePlan) {
        this.timePlan = timePlan;
    }

    public void setTimePlanList(List<TimePlanListBean> timePlanList) {
        this.timePlanList = timePlanList;
    }

    /**
     * Only this nested entry implements Serializable; the outer result class does not. Times and
     * repeatTimes are kept as raw strings with no parsing here. timePlanId is a primitive int, so
     * it reads 0 when never set.
     */
    public static class TimePlanListBean implements Serializable{

        private String endTime;
        private String repeatTimes;
        private String startTime;
        private int timePlanId;

        public String getEndTime() {
            return endTime;
        }

        public String getRepeatTimes() {
            return repeatTimes;
        }

        public String getStartTime() {
            return startTime;
        }

        public int getTimePlanId() {
            return timePlanId;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setRepeatTimes(String repeatTimes) {
            this.repeatTimes = repeatTimes;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setTimePlanId(int timePlanId) {
            this.timePlanId = timePlanId;
        }
    }
}
