package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseRequest;

/** Body of a platform request; cmd names the call. */
public class UserDeviceShareDelRequest extends BaseRequest {
    public String deviceId;

    public UserDeviceShareDelRequest(int requestId, String deviceId) {
        super("UserDeviceShareDel", requestId);
        this.deviceId = deviceId;
    }
}
