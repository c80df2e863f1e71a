package com.velravik.sdk.iotdevice.func.hub;

/** Guard mode of a hub. */
public enum GuardModel {
    IN_GUARD, OUT_GUARD
}
