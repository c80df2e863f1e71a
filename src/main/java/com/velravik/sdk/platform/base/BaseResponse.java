package com.velravik.sdk.platform.base;

/** Envelope every platform answer shares: code 0 is success, any other code comes with a message. */
public class BaseResponse {
    public int code;
    public String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
