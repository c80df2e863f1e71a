// Stand-in for the panorama playback library's player states (panorama.media.playback, not
// served), as the Brinovio player moves through them.
package panorama.media.playback.model;

public enum PlaybackState {
    IDLE,
    PREPARED,
    PLAYING,
    PAUSED,
    PAUSED_BY_USER,
    STOPPED,
    COMPLETE
}
