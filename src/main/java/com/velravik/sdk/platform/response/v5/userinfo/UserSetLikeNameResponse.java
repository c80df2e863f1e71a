package com.velravik.sdk.platform.response.v5.userinfo;

import com.velravik.sdk.platform.base.BaseResponse;

/** Platform answer. */
public class UserSetLikeNameResponse extends BaseResponse {
}
