package com.qualerix.mobile.lib.xbase.media.core;

/**
 * Holder of the media module's playback control (done by RKMediaCompatControl).
 */
public final class MediaPlaybackManager {

    private static final MediaPlaybackManager instance = new MediaPlaybackManager();

    private MediaPlaybackManager() {
    }

    public static MediaPlaybackManager getInstance() {
        return instance;
    }
}
