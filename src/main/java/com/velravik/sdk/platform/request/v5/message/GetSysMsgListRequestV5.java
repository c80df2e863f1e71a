package com.velravik.sdk.platform.request.v5.message;

import com.velravik.sdk.platform.base.BaseRequest;

/** Body of a platform request; cmd names the call: the account's system messages before startTime. */
public class GetSysMsgListRequestV5 extends BaseRequest {
    public long startTime;
    public int count;

    public GetSysMsgListRequestV5(int requestId, long startTime, int count) {
        super("GetSysMsgListV5", requestId);
        this.startTime = startTime;
        this.count = count;
    }
}
