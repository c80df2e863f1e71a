package com.galvotra.fisheye.util;

/**
 * Shared lock of the GL callbacks, the native library's shaders and cache, and the measuring of
 * the fisheye circle in a frame.
 */
public class Constant {

    public static final Object LOCK = new Object();

    /**
     * Luma above this counts as picture; the black border around the fisheye circle stays below it.
     */
    private static final int BRIGHT_LEVEL = 24;

    /**
     * Radius in pixels of the lit circle of a YUV 4:2:0 frame: half the larger of the widths of the
     * lit columns and lit rows of the Y plane (0 when nothing is lit).
     */
    public static int measureRadius(byte[] y, byte[] u, byte[] v, int frameWidth, int frameHeight) {
        int left = frameWidth, right = -1, top = frameHeight, bottom = -1;
        for (int row = 0; row < frameHeight; row++) {
            int base = row * frameWidth;
            for (int col = 0; col < frameWidth && base + col < y.length; col++) {
                if ((y[base + col] & 0xFF) > BRIGHT_LEVEL) {
                    if (col < left) left = col;
                    if (col > right) right = col;
                    if (row < top) top = row;
                    if (row > bottom) bottom = row;
                }
            }
        }
        if (right < left || bottom < top) {
            return 0;
        }
        return Math.max(right - left + 1, bottom - top + 1) / 2;
    }

    public static native byte[] nativeVsh();

    public static native byte[] nativeFshMp4();

    public static native void nativeFreeCache();
}
