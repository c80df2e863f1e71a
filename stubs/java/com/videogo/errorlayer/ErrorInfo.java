/*
 * Stand-in for the EZVIZ (Ys7) Open SDK error record com.videogo.errorlayer.ErrorInfo: the code and
 * text of a failed SDK call or player event (sent as Message.obj and carried by BaseException).
 */
package com.videogo.errorlayer;

public class ErrorInfo {

    public int errorCode;

    public String description;

    public ErrorInfo(int errorCode, String description) {
        this.errorCode = errorCode;
        this.description = description;
    }

    @Override
    public String toString() {
        return "ErrorInfo{errorCode=" + errorCode + ", description=" + description + "}";
    }
}
