package com.velravik.sdk.cloud.v5;

import com.velravik.sdk.http.retrofit.RetrofitFactory;
import com.velravik.sdk.platform.base.BaseService;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.utils.LogUtil;

/** Asks the cloud whether the account pays by subscription and keeps the answer in UserCache. */
public class AutoPayHelper extends BaseService {

    /** Runs in the background; on failure the account keeps its last known answer. */
    public static void checkAutoPay() {
        checked(RetrofitFactory.create(CloudServiceInterface.class).checkSupportAutoPay(new AutoPaySupportRequest(1)))
                .subscribe(response -> UserCache.getCache().setAutoPay(response.isSupport()),
                        error -> LogUtil.e("AutoPayHelper", error.getMessage()));
    }
}
