package com.melteren.watermeter.bean;

/**
 * Names the home homeId: asks for its rooms, or deletes it (deleteSmartHome).
 */
public class QueryRoomList extends BaseRequestBean {

    private int homeId;

    public int getHomeId() {
        return homeId;
    }

    public void setHomeId(int homeId) {
        this.homeId = homeId;
    }
}
