package com.velravik.sdk.platform.request.message.v3;

import com.velravik.sdk.platform.base.BaseRequest;

/** Body of a platform request; cmd names the call: accepting or refusing a shared device. */
public class HandleDeviceShareRequestV3 extends BaseRequest {
    public String deviceId;
    public String msgId;
    public boolean accept;

    public HandleDeviceShareRequestV3(int requestId, String deviceId, String msgId, boolean accept) {
        super("HandleDeviceShareV3", requestId);
        this.deviceId = deviceId;
        this.msgId = msgId;
        this.accept = accept;
    }
}
