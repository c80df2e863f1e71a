/*
 * Plain mutable pair of a device id and its IP address, as SearchDispatcher hands it to the search
 * callback; both start null.
 */
package com.velravik.sdk.device.bean;


/** A device found on the local network. */
public class LocalDevice {
    private String device_id;
    private String ip;

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }
}
