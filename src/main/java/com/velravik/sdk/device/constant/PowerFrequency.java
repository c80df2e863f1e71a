package com.velravik.sdk.device.constant;

/** Mains frequency the camera suppresses flicker for. */
public enum PowerFrequency {
    _50HZ, _60HZ
}
