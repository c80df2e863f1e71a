/*
 * Request bean with a device id and three optional Integer settings named timePlan, remindInterval
 * and messageRemind, added to the fields of BaseRequestBean.
 */
package com.melteren.watermeter.bean;

public class SetMessageInfoRequestBean extends BaseRequestBean {

    /**
     * deviceId is a primitive long, so it reads 0 when never set, whereas the three Integer fields
     * read null.
     */
    private long deviceId;
    private Integer timePlan;
    private Integer remindInterval;
    private Integer messageRemind;

    public long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public Integer getTimePlan() {
        return timePlan;
    }

    public void setTimePlan(Integer timePlan) {
        this.timePlan = timePlan;
    }

    public Integer getRemindInterval() {
        return remindInterval;
    }

    public void setRemindInterval(Integer remindInterval) {
        this.remindInterval = remindInterval;
    }

    public Integer getMessageRemind() {
        return messageRemind;
    }

    public void setMessageRemind(Integer messageRemind) {
        this.messageRemind = messageRemind;
    }
}
