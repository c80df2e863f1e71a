package com.velravik.sdk.platform.constant.device;

/** Suspend state asked of a low-power device. */
public enum SuspendLevel {
    SUSPEND
}
