package com.velravik.sdk.device.constant;

/** Picture orientation of a camera. */
public enum FlipType {
    UPRIGHT, HORIZONTAL, VERTICAL, TURN180
}
