/*
 * Carries one temperature reading with the device id and type it came from. Its fields are all
 * serializable, so the object can be serialized whole for a broadcast.
 */
package com.briririo.cameramodule.model;

import java.io.Serializable;

/**
 * A body temperature message from a camera, sent on in a broadcast.
 */
public class TempModel implements Serializable {

    private String deviceid;
    private String deviceType;
    /**
     * The temperature is a float with no unit conversion, returned exactly as it was set.
     */
    private float temperature;

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public float getTemperature() {
        return temperature;
    }

    public void setTemperature(float temperature) {
        this.temperature = temperature;
    }
}
