package com.melteren.watermeter.bean;

/**
 * Answer of the public address service: the phone's public IP address.
 */
public class IPBean {

    private String ip;

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }
}
