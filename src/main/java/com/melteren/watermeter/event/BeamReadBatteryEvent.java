package com.melteren.watermeter.event;

/**
 * Posted with the value of the battery characteristic read from the Beam remote (may be null).
 */
public class BeamReadBatteryEvent {

    private byte[] value;

    public BeamReadBatteryEvent(byte[] value) {
        this.value = value;
    }

    public byte[] getValue() {
        return value;
    }
}
