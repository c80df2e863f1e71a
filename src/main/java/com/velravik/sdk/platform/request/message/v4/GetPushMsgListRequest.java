package com.velravik.sdk.platform.request.message.v4;

import com.velravik.sdk.platform.base.BaseRequest;

/** Body of a platform request; cmd names the call: a device's alarms before startTime. */
public class GetPushMsgListRequest extends BaseRequest {
    public String deviceId;
    public long startTime;
    public int count;

    public GetPushMsgListRequest(int requestId, String deviceId, long startTime, int count) {
        super("GetPushMsgList", requestId);
        this.deviceId = deviceId;
        this.startTime = startTime;
        this.count = count;
    }
}
