package com.velravik.sdk.platform.request.device;

import com.velravik.sdk.platform.base.BaseRequest;

/** Body of a platform request; cmd names the call. */
public class UserDeviceEditRequest extends BaseRequest {
    public String deviceId;
    public String alias;

    public UserDeviceEditRequest(int requestId, String deviceId, String alias) {
        super("UserDeviceEdit", requestId);
        this.deviceId = deviceId;
        this.alias = alias;
    }
}
