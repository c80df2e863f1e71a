/*
 * Plain holder for a room name and a hardware id. It extends no base bean and does not check
 * either string.
 */
package com.melteren.watermeter.bean;

public class CameraLivePushBean {
    private String roomName;
    private String hardwareId;

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getHardwareId() {
        return hardwareId;
    }

    public void setHardwareId(String hardwareId) {
        this.hardwareId = hardwareId;
    }

}
