package app.fisheye.core.dome;

/**
 * How a dome (fisheye) picture is laid out: the default dome, or the horizontal normal view.
 */
public enum DomeType {
    DOME1,
    DOME_HOR_NORMAL
}
