package com.velravik.sdk.platform.request.device;

import com.velravik.sdk.platform.base.BaseRequest;

/** Body of a platform request; cmd names the call. */
public class GetSubDeviceListRequest extends BaseRequest {
    public String hubDeviceId;

    public GetSubDeviceListRequest(int requestId, String hubDeviceId) {
        super("GetSubDeviceList", requestId);
        this.hubDeviceId = hubDeviceId;
    }
}
