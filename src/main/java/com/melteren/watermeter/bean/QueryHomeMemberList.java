package com.melteren.watermeter.bean;

/**
 * Asks for the members of the home homeId.
 */
public class QueryHomeMemberList extends BaseRequestBean {

    private int homeId;

    public int getHomeId() {
        return homeId;
    }

    public void setHomeId(int homeId) {
        this.homeId = homeId;
    }
}
