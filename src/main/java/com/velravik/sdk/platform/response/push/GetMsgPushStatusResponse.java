/*
 * Adds one PushStatus value to BaseResponse, read through its getter.
 */
package com.velravik.sdk.platform.response.push;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.constant.push.PushStatus;

/** Platform answer. */
public class GetMsgPushStatusResponse extends BaseResponse {
    /**
     * Stays null until assigned, so callers can get null back.
     */
    private PushStatus pushStatus;

    public PushStatus getPushStatus() {
        return pushStatus;
    }
}
