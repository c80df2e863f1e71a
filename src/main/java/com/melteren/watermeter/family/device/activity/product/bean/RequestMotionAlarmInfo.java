/*
 * Adds one timeFlag value to the alarm request fields inherited from BaseRequestAlarmBean.
 */
package com.melteren.watermeter.family.device.activity.product.bean;

public class RequestMotionAlarmInfo extends BaseRequestAlarmBean {
    private Integer timeFlag;

    /**
     * Unboxes the Integer field, so setTimeFlag must run first; on a fresh instance the field is
     * null and this throws NullPointerException.
     */
    public int getTimeFlag() {
        return timeFlag;
    }

    public void setTimeFlag(int timeFlag) {
        this.timeFlag = timeFlag;
    }
}
