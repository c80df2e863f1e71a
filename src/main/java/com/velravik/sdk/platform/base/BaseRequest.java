package com.velravik.sdk.platform.base;

/**
 * Body fields every platform request shares. Requests of one module share one path, so cmd names
 * the call; requestId is the caller's number for it.
 */
public class BaseRequest {
    public String cmd;
    public int requestId;

    public BaseRequest(String cmd, int requestId) {
        this.cmd = cmd;
        this.requestId = requestId;
    }
}
