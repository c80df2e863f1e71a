/*
 * Pairs an alarm time string with a nullable type code and reports a missing type as -1.
 */
package com.melteren.watermeter.family.device.activity.product.bean;

public class TimeAxis {
    /**
     * Public and boxed, so code can assign null here directly, and getType must handle that case.
     */
    public Integer type;
    public String alarmTime;

    public String getAlarmTime() {
        return alarmTime;
    }

    /**
     * Returns -1 when type is null and the unboxed value otherwise. A new instance gives -1, and
     * after setType(2) it gives 2.
     */
    public int getType() {
        if (type==null) {
            return -1;
        }else {
            return type;
        }

    }

    public void setAlarmTime(String alarmTime) {
        this.alarmTime = alarmTime;
    }

    public void setType(int type) {
        this.type = type;
    }
}
