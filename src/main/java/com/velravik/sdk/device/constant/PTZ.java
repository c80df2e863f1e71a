package com.velravik.sdk.device.constant;

/** Pan-tilt-zoom command code. */
public enum PTZ {
    ZOOM_IN, ZOOM_OUT, FOCUS_ON, FOCUS_OUT
}
