package com.velravik.sdk.cloud.v5;

import com.velravik.sdk.platform.base.BaseResponse;

/** Platform answer: whether the account can pay the cloud service by subscription. */
public class AutoPaySupportResponse extends BaseResponse {
    private boolean support;

    public boolean isSupport() {
        return support;
    }
}
