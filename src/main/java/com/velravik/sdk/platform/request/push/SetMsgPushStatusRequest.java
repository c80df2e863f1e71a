package com.velravik.sdk.platform.request.push;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.constant.push.PushStatus;

/** Body of a platform request; cmd names the call. */
public class SetMsgPushStatusRequest extends BaseRequest {
    public PushStatus pushStatus;

    public SetMsgPushStatusRequest(int requestId, PushStatus pushStatus) {
        super("SetMsgPushStatus", requestId);
        this.pushStatus = pushStatus;
    }
}
