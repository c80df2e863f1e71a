package com.melteren.watermeter.bean;

/**
 * Asks for the gateways of the home homeId that speak accessProtocol.
 */
public class RequestGatewayList extends BaseRequestBean {

    private int homeId;
    private String accessProtocol;

    public int getHomeId() {
        return homeId;
    }

    public void setHomeId(int homeId) {
        this.homeId = homeId;
    }

    public String getAccessProtocol() {
        return accessProtocol;
    }

    public void setAccessProtocol(String accessProtocol) {
        this.accessProtocol = accessProtocol;
    }
}
