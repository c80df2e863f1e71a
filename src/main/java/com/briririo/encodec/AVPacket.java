/*
 * Holds one compressed video frame for the decoder queue: its frame type, index, byte count and
 * data array, where len tells consumers how many leading bytes of videoData to feed the codec.
 */
package com.briririo.encodec;

public class AVPacket {

    private int frameType;
    private int index;
    private int len;
    private byte[] videoData;

    public int getFrameType() {
        return frameType;
    }

    public int getIndex() {
        return index;
    }

    public int getLen() {
        return len;
    }

    public byte[] getVideoData() {
        return videoData;
    }

    public void setFrameType(int frameType) {
        this.frameType = frameType;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLen(int len) {
        this.len = len;
    }

    public void setVideoData(byte[] videoData) {
        this.videoData = videoData;
    }
}
