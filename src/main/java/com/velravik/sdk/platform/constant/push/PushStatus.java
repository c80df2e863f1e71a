package com.velravik.sdk.platform.constant.push;

/** Whether the platform pushes messages to this account. */
public enum PushStatus {
    OPEN, CLOSE
}
