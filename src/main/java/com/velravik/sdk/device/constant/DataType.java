package com.velravik.sdk.device.constant;

/** Kind of a media frame. */
public enum DataType {
    AUDIO_DATA, VIDEO_DATA
}
