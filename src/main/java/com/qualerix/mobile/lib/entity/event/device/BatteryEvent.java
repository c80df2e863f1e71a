/*
 * Pairs a DeviceBattery reading with from and to strings. It adds only plain accessors and a
 * toString to BaseEvent.
 */
package com.qualerix.mobile.lib.entity.event.device;

import com.qualerix.mobile.lib.entity.bean.device.DeviceBattery;

public class BatteryEvent extends BaseEvent {

    private String from;
    private String to;
    /**
     * Stays null until setBattery is called, because no constructor takes it.
     */
    private DeviceBattery battery;

    public DeviceBattery getBattery() {
        return battery;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public void setBattery(DeviceBattery battery) {
        this.battery = battery;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setTo(String to) {
        this.to = to;
    }

    @Override
    public String toString() {
        return "BluetoothEvent{" +
                "from='" + from + '\'' +
                ", to='" + to + '\'' +
                ", battery=" + battery +
                '}';
    }

}
