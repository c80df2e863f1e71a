/*
 * Request bean with a device id, an optional timePlanId, and start time, end time and repeat
 * strings, added to the fields of BaseRequestBean.
 */
package com.melteren.watermeter.bean;

public class SetMessagePlanRequestBean extends BaseRequestBean {

    /**
     * Times and repeat are kept as plain strings; nothing here checks their format or that
     * startTime comes before endTime.
     */
    private String endTime;
    private long deviceId;
    private String repeat;
    /**
     * Boxed, so it stays null until set, unlike deviceId, which reads 0.
     */
    private Integer timePlanId;
    private String startTime;

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public String getRepeat() {
        return repeat;
    }

    public void setRepeat(String repeat) {
        this.repeat = repeat;
    }

    public Integer getTimePlanId() {
        return timePlanId;
    }

    public void setTimePlanId(Integer timePlanId) {
        this.timePlanId = timePlanId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
