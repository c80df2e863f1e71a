package com.velravik.sdk.device.service;

/** A device's answer; a failed command ends its Observable with the answer itself, carrying the code. */
public class BaseCmdResponse extends Throwable {
    public int code;

    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return getClass().getSimpleName() + " code " + code;
    }

    @Override
    public String toString() {
        return getMessage();
    }
}
