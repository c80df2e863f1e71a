package com.velravik.sdk.platform.request.push;

import com.velravik.sdk.platform.base.BaseRequest;

/** Body of a platform request; cmd names the call. */
public class GetMsgPushStatusRequest extends BaseRequest {

    public GetMsgPushStatusRequest(int requestId) {
        super("GetMsgPushStatus", requestId);
    }
}
