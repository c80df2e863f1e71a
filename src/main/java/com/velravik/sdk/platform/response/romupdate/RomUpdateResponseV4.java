package com.velravik.sdk.platform.response.romupdate;

import com.velravik.sdk.platform.base.BaseResponse;

/** Platform answer. */
public class RomUpdateResponseV4 extends BaseResponse {
}
