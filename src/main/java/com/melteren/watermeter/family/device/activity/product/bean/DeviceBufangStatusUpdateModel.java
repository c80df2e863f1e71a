/*
 * Carries a device id and a trigger flag, both given at construction and changeable later through
 * setters. The id is a boxed Integer and may be null, while the flag is a primitive int.
 */
package com.melteren.watermeter.family.device.activity.product.bean;

public class DeviceBufangStatusUpdateModel {
    private Integer deviceId;
    private int triggerFlag;

    public DeviceBufangStatusUpdateModel(Integer deviceId, int triggerFlag) {
        this.deviceId = deviceId;
        this.triggerFlag = triggerFlag;
    }

    public Integer getDeviceId() {
        return deviceId;
    }

    public int getTriggerFlag() {
        return triggerFlag;
    }

    public void setDeviceId(Integer deviceId) {
        this.deviceId = deviceId;
    }

    public void setTriggerFlag(int triggerFlag) {
        this.triggerFlag = triggerFlag;
    }
}
