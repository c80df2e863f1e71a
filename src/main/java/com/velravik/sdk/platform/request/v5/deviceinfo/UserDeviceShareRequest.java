package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseRequest;

/** Body of a platform request; cmd names the call: sharing a device with another account. */
public class UserDeviceShareRequest extends BaseRequest {
    public String deviceId;
    public String targetAccount;

    public UserDeviceShareRequest(int requestId, String deviceId, String targetAccount) {
        super("UserDeviceShare", requestId);
        this.deviceId = deviceId;
        this.targetAccount = targetAccount;
    }
}
