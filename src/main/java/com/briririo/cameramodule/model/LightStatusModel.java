/*
 * Holds the switch, auto mode and brightness values of a camera light as ints, with accessors that
 * store and return them unchanged.
 */
package com.briririo.cameramodule.model;

/**
 * The camera light: switch, automatic mode and brightness as reported.
 */
public class LightStatusModel {

    private int switchStatus;
    private int autoStatus;
    /**
     * Brightness has no range check here, so any value that is set comes back as it was set.
     */
    private int brightness;

    public int getSwitchStatus() {
        return switchStatus;
    }

    public void setSwitchStatus(int switchStatus) {
        this.switchStatus = switchStatus;
    }

    public int getAutoStatus() {
        return autoStatus;
    }

    public void setAutoStatus(int autoStatus) {
        this.autoStatus = autoStatus;
    }

    public int getBrightness() {
        return brightness;
    }

    public void setBrightness(int brightness) {
        this.brightness = brightness;
    }
}
