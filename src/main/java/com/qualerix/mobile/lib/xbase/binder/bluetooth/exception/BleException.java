/*
 * Carries a Bluetooth binding failure as a string code plus a message. The one-argument
 * constructor reuses the code as the message, so getMessage equals the code there. toString shows
 * both the code and the message.
 */
package com.qualerix.mobile.lib.xbase.binder.bluetooth.exception;

/**
 * A failed Bluetooth binding step: its code (e.g. "ble_version_error", "-1") and message.
 */
public class BleException extends Exception {

    private final String code;

    public BleException(String code) {
        this(code, code);
    }

    public BleException(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "BleException{code=" + code + ", message=" + getMessage() + "}";
    }
}
