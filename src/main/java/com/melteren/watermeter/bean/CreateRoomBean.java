/*
 * Request data for creating a room in a home. It carries the home id, the room's name, logo URL
 * and picture URL, and a list of device ids to place in the room.
 */
package com.melteren.watermeter.bean;

import java.util.List;

public class CreateRoomBean extends BaseRequestBean{
    /**
     * The list is stored by reference, so later changes to the caller's list show through
     * getDeviceList(); it is null when unset.
     */
    private List<Long> deviceList;
    /**
     * Defaults to 0 when not set.
     */
    private long homeId;
    private String roomLogoURL;
    private String roomName;
    private String roomPictureURL;

    public List<Long> getDeviceList() {
        return deviceList;
    }

    public long getHomeId() {
        return homeId;
    }

    public String getRoomLogoURL() {
        return roomLogoURL;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getRoomPictureURL() {
        return roomPictureURL;
    }

    public void setDeviceList(List<Long> deviceList) {
        this.deviceList = deviceList;
    }

    public void setHomeId(long homeId) {
        this.homeId = homeId;
    }

    public void setRoomLogoURL(String roomLogoURL) {
        this.roomLogoURL = roomLogoURL;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setRoomPictureURL(String roomPictureURL) {
        this.roomPictureURL = roomPictureURL;
    }
}
