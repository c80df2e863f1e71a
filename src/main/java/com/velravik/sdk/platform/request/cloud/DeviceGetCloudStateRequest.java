package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.BaseRequest;

import java.util.List;

/** Body of a platform request; cmd names the call. */
public class DeviceGetCloudStateRequest extends BaseRequest {
    public List<String> deviceIds;

    public DeviceGetCloudStateRequest(int requestId, List<String> deviceIds) {
        super("DeviceGetCloudState", requestId);
        this.deviceIds = deviceIds;
    }
}
