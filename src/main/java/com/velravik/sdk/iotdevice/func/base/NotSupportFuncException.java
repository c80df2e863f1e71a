package com.velravik.sdk.iotdevice.func.base;

/** The device does not have the function asked to be installed on it. */
public class NotSupportFuncException extends Exception {
    public NotSupportFuncException(String message) {
        super(message);
    }
}
