package com.velravik.sdk.platform.constant.deviceinfo;

/** Whether the platform knows a device id. */
public enum ExistedState {
    ID_EXISTED, ID_NOT_EXISTED
}
