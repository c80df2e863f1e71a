/*
 * Carries one temperature, humidity and VOC reading together with the device id and type it came
 * from. Because it implements Serializable and holds only String, float and int fields, the whole
 * object can be serialized, as a broadcast extra requires.
 */
package com.briririo.cameramodule.model;

import java.io.Serializable;

/**
 * A temperature, humidity and VOC message from a camera, sent on in a broadcast.
 */
public class HumitureModel implements Serializable {

    /**
     * The id and type strings are kept as given, and null is accepted because no setter checks its
     * input.
     */
    private String deviceid;
    private String deviceType;
    private float temperature;
    private float humidity;
    /**
     * VOC is a whole number, unlike temperature and humidity, which are floats.
     */
    private int voc;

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

    public float getHumidity() {
        return humidity;
    }

    public void setHumidity(float humidity) {
        this.humidity = humidity;
    }

    public int getVoc() {
        return voc;
    }

    public void setVoc(int voc) {
        this.voc = voc;
    }
}
