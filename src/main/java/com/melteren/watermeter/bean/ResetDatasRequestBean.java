package com.melteren.watermeter.bean;

/**
 * Resets the data of the home homeId.
 */
public class ResetDatasRequestBean extends BaseRequestBean {

    private int homeId;

    public int getHomeId() {
        return homeId;
    }

    public void setHomeId(int homeId) {
        this.homeId = homeId;
    }
}
