package com.velravik.sdk.platform.constant.v3.message;

/** Kind of alarm a push message reports. */
public enum PushMsgType {
    SMOKE_DETECTOR, DOOR_MAGNETIC_OPEN, DOOR_MAGNETIC_CLOSE
}
