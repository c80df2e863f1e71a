/*
 * Takes frames as separate Y, U and V byte planes, and can be cleared.
 */
package com.galvotra.fisheye.object;

public interface FrameSink {
    void clear();

    void uploadFrame(byte[] rawY, byte[] rawU, byte[] rawV, int width, int height);
}
