package com.velravik.player.window;

/** How many video windows a player shows. */
public enum ScreenType {
    One, Four
}
