package com.velravik.player.content;

/** Gets each block of audio the talk-back recorder reads. */
public interface RecordCallback {
    void onRead(byte[] data, int size);
}
