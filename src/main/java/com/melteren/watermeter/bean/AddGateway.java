/*
 * Request bean for adding a gateway to a home, carrying its IP and MAC address strings together
 * with the token, userId and language fields of BaseRequestBean.
 */
package com.melteren.watermeter.bean;

public class AddGateway extends BaseRequestBean {


    /**
     * Held as a long, unlike the int homeId of AddWaterMeterBean.
     */
    private long homeId;
    private String ipAddress;
    private String macAddress;

    public long getHomeId() {
        return homeId;
    }

    public void setHomeId(long homeId) {
        this.homeId = homeId;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }
}
