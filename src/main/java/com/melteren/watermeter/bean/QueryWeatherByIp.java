package com.melteren.watermeter.bean;

/**
 * Asks for the weather at the place of the public address ip.
 */
public class QueryWeatherByIp extends BaseRequestBean {

    private String ip;

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }
}
