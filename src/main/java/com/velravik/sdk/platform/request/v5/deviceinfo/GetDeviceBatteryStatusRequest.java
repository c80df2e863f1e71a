package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseRequest;

import java.util.List;

/** Body of a platform request; cmd names the call. */
public class GetDeviceBatteryStatusRequest extends BaseRequest {
    public List<String> deviceIds;

    public GetDeviceBatteryStatusRequest(int requestId, List<String> deviceIds) {
        super("GetDeviceBatteryStatus", requestId);
        this.deviceIds = deviceIds;
    }
}
