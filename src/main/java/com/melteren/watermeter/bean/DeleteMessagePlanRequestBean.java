/*
 * Request data naming a device id and a time plan id; both are primitives that read 0 when unset,
 * and the class holds no further logic.
 */
package com.melteren.watermeter.bean;

public class DeleteMessagePlanRequestBean extends BaseRequestBean {
    private long deviceId;
    private int timePlanId;

    public long getDeviceId() {
        return deviceId;
    }

    public int getTimePlanId() {
        return timePlanId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public void setTimePlanId(int timePlanId) {
        this.timePlanId = timePlanId;
    }
}
