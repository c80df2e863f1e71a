package com.melteren.watermeter.event;

/**
 * Posted when the room list must be reloaded; roomId is the room the poster shows.
 */
public class RefreshRoomListEvent {

    private long roomId;

    public RefreshRoomListEvent(long roomId) {
        this.roomId = roomId;
    }

    public long getRoomId() {
        return roomId;
    }
}
