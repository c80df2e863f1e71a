/*
 * Stand-in for the EZVIZ (Ys7) Open SDK checked exception com.videogo.exception.BaseException,
 * thrown by the blocking EZOpenSDK calls; getObject() gives the ErrorInfo of the failure.
 */
package com.videogo.exception;

import com.videogo.errorlayer.ErrorInfo;

public class BaseException extends Exception {

    private final ErrorInfo errorInfo;

    public BaseException(String message, int errorCode) {
        super(message + " (" + errorCode + ")");
        this.errorInfo = new ErrorInfo(errorCode, message);
    }

    public ErrorInfo getObject() {
        return errorInfo;
    }
}
