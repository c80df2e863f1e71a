/*
 * Request bean that adds one int room id to the fields BaseRequestBean supplies.
 */
package com.melteren.watermeter.bean;

/**
 * Deletes the room roomId.
 */
public class DeleteRoomRequest extends BaseRequestBean {

    private int roomId;

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }
}
