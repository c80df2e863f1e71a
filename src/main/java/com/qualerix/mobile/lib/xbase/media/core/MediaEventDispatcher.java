package com.qualerix.mobile.lib.xbase.media.core;

/**
 * Holder of the media module's event dispatching (the events go through the EventBus).
 */
public final class MediaEventDispatcher {

    private static final MediaEventDispatcher instance = new MediaEventDispatcher();

    private MediaEventDispatcher() {
    }

    public static MediaEventDispatcher getInstance() {
        return instance;
    }
}
