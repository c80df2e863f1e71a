package com.velravik.sdk.platform.response.v5.userreg;

import com.velravik.sdk.platform.base.BaseResponse;

/** Platform answer. */
public class VerifyUserNameResponse extends BaseResponse {
}
