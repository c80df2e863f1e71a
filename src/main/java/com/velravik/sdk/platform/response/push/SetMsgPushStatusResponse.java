package com.velravik.sdk.platform.response.push;

import com.velravik.sdk.platform.base.BaseResponse;

/** Platform answer. */
public class SetMsgPushStatusResponse extends BaseResponse {
}
