package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseResponse;

/** Platform answer. */
public class UserDeviceShareResponse extends BaseResponse {
}
