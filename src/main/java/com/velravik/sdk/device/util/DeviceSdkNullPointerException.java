package com.velravik.sdk.device.util;

/** A device SDK call was given null where it needs a value. */
public class DeviceSdkNullPointerException extends NullPointerException {
    public DeviceSdkNullPointerException(String message) {
        super(message);
    }
}
