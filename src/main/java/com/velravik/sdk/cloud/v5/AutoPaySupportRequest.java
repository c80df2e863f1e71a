package com.velravik.sdk.cloud.v5;

import com.velravik.sdk.platform.base.BaseRequest;

/** Body of a platform request; cmd names the call. */
public class AutoPaySupportRequest extends BaseRequest {
    public AutoPaySupportRequest(int requestId) {
        super("AutoPaySupport", requestId);
    }
}
