package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseRequest;

/** Body of a platform request; cmd names the call. */
public class UserDeviceDelRequest extends BaseRequest {
    public String deviceId;

    public UserDeviceDelRequest(int requestId, String deviceId) {
        super("UserDeviceDel", requestId);
        this.deviceId = deviceId;
    }
}
