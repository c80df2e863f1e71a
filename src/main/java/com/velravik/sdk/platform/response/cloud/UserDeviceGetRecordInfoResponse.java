package com.velravik.sdk.platform.response.cloud;

import com.velravik.sdk.platform.base.BaseResponse;

/** Platform answer. */
public class UserDeviceGetRecordInfoResponse extends BaseResponse {
}
