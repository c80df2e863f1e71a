package com.velravik.sdk.platform.response.device;

import com.velravik.sdk.platform.base.BaseResponse;

/** Platform answer. */
public class SetSuspendResponse extends BaseResponse {
}
