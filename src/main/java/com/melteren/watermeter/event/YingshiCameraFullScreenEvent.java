package com.melteren.watermeter.event;

/**
 * Posted when the Yingshi camera video enters (true) or leaves (false) full screen.
 */
public class YingshiCameraFullScreenEvent {

    private boolean fullScreen;

    public YingshiCameraFullScreenEvent(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }
}
