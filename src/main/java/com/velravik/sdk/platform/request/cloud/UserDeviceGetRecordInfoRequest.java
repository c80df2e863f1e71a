package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.BaseRequest;

/** Body of a platform request; cmd names the call: how to play a channel's cloud record at a time. */
public class UserDeviceGetRecordInfoRequest extends BaseRequest {
    public String deviceId;
    public int chNo;
    public long startTime;

    public UserDeviceGetRecordInfoRequest(int requestId, String deviceId, int chNo, long startTime) {
        super("UserDeviceGetRecordInfo", requestId);
        this.deviceId = deviceId;
        this.chNo = chNo;
        this.startTime = startTime;
    }
}
