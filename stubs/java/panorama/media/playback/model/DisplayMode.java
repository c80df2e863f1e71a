// Stand-in for the panorama playback library's display modes (panorama.media.playback, not served):
// screen layout and view motion of the panorama player.
package panorama.media.playback.model;

public enum DisplayMode {
    DUAL_SCREEN,
    MOTION
}
