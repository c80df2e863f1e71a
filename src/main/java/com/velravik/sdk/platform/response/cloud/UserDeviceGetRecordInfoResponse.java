package com.velravik.sdk.platform.response.cloud;

import com.velravik.sdk.platform.base.BaseResponse;

/** Platform answer: where a cloud record is and which span of time it holds (milliseconds). */
public class UserDeviceGetRecordInfoResponse extends BaseResponse {
    public String deviceId;
    public int chNo;
    public long startTime;
    public long timeLen;
    public String recordUrl;
}
