package com.velravik.sdk.platform.constant.device;

/** Whether a device added takes a cloud subscription. */
public enum SubscripType {
    NOT_SUPPORT_SUBSCRIPTION
}
