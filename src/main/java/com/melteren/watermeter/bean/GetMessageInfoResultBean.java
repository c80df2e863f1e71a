/*
 * Holds the message settings returned by a query: a time plan value, a message reminder value and
 * a reminder interval, on top of the inherited result fields.
 */
package com.melteren.watermeter.bean;

public class GetMessageInfoResultBean extends BaseResultBean {

    /**
     * Boxed Integers, so each one is null when not set.
     */
    private Integer timePlan;
    private Integer messageRemind;
    private Integer remindInterval;

    public Integer getMessageRemind() {
        return messageRemind;
    }

    public Integer getRemindInterval() {
        return remindInterval;
    }

    public Integer getTimePlan() {
        return timePlan;
    }

    public void setMessageRemind(Integer messageRemind) {
        this.messageRemind = messageRemind;
    }

    public void setRemindInterval(Integer remindInterval) {
        this.remindInterval = remindInterval;
    }

    public void setTimePlan(Integer timePlan) {
        this.timePlan = timePlan;
    }
}
