package com.velravik.sdk.device.constant;

/** Encoding of a media frame. */
public enum DataCode {
    PCM, PCM_NOT_CONVERT_G711A
}
