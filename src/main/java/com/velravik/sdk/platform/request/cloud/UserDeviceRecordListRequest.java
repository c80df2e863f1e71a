package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.BaseRequest;

/** Body of a platform request; cmd names the call: a channel's cloud records from startTime on. */
public class UserDeviceRecordListRequest extends BaseRequest {
    public String deviceId;
    public int chNo;
    public long startTime;
    public int count;

    public UserDeviceRecordListRequest(int requestId, String deviceId, int chNo, long startTime, int count) {
        super("UserDeviceRecordList", requestId);
        this.deviceId = deviceId;
        this.chNo = chNo;
        this.startTime = startTime;
        this.count = count;
    }
}
