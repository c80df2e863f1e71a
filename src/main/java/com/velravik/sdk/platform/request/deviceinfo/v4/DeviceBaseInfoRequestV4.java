package com.velravik.sdk.platform.request.deviceinfo.v4;

import com.velravik.sdk.platform.base.BaseRequest;
import java.util.List;

/** Body of a platform request; cmd names the call. */
public class DeviceBaseInfoRequestV4 extends BaseRequest {
    public List<String> deviceIds;

    public DeviceBaseInfoRequestV4(int requestId, List<String> deviceIds) {
        super("DeviceBaseInfoV4", requestId);
        this.deviceIds = deviceIds;
    }
}
