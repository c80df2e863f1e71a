/*
 * Request carrying a device id and an int type code for the alarm sound mode. Both read 0 until
 * set.
 */
package com.melteren.watermeter.bean;

public class CameraSetAlarmSoundModeRequestBean extends BaseRequestBean{
    private long deviceId;      //	设备id
    private int type;            //	int	类型

    public long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

}
