package com.melteren.watermeter.event;

/**
 * Posted when the camera account registration has ended; success tells how.
 */
public class CameraAccountRegistResultEvent {

    private boolean success;

    public CameraAccountRegistResultEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
