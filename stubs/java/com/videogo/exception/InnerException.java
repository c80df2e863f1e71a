/*
 * Stand-in for the EZVIZ (Ys7) Open SDK exception com.videogo.exception.InnerException, the SDK's
 * error for local failures (saving a captured picture and the like).
 */
package com.videogo.exception;

public class InnerException extends BaseException {

    public InnerException(String message, int errorCode) {
        super(message, errorCode);
    }
}
