package com.velravik.sdk.platform.constant.device;

/** Product kind of a device; a device lists one or more. */
public enum ProductType {
    IPC, NVR, DVR, HUB, DOORBELL, VISUAL_GARAGE_DOOR, NAS_DEV, SYLPH
}
