/*
 * Adds a public PushMsg list to BaseResponse, which callers read directly as a field.
 */
package com.velravik.sdk.platform.response.message.v4;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.entity.v3.PushMsg;

import java.util.List;

/** Platform answer: a device's alarms. */
public class GetPushMsgListResponse extends BaseResponse {
    /**
     * Stays null until something assigns it.
     */
    public List<PushMsg> pushMsgs;
}
