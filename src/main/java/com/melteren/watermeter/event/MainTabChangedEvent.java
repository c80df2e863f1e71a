package com.melteren.watermeter.event;

/**
 * Posted when the main screen's page changes; position is the page now selected.
 */
public class MainTabChangedEvent {

    private int position;

    public MainTabChangedEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
