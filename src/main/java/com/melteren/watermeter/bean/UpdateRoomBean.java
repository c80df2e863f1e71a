/*
 * Request object extending BaseRequestBean that carries a room id, room name, logo and picture
 * URLs, and a list of device ids.
 */
package com.melteren.watermeter.bean;

import java.util.List;

public class UpdateRoomBean extends BaseRequestBean {

    /**
     * Primitive long, so an unset roomId reads 0.
     */
    private long roomId;
    private String roomName;
    private String roomLogoURL;
    private String roomPictureURL;
    /**
     * Not initialised, so getDeviceList returns null until setDeviceList runs. The list passed in
     * is kept by reference, not copied.
     */
    private List<Long> deviceList;

    public List<Long> getDeviceList() {
        return deviceList;
    }

    public long getRoomId() {
        return roomId;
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

    public void setRoomId(long roomId) {
        this.roomId = roomId;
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
