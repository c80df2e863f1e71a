// Stand-in for the Aliyun mobile push SDK (com.alibaba.sdk.android.push.noonesdk.PushServiceFactory):
// hands out the one CloudPushService. The push channel is not reachable from here: a registration
// always fails (the callback's onFailed) and the device id stays empty.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

public final class PushServiceFactory {

    private static final CloudPushService SERVICE = new CloudPushService() {
        @Override
        public void register(Context context, CommonCallback callback) {
            callback.onFailed("SERVICE_UNAVAILABLE", "Aliyun push channel is not available");
        }

        @Override
        public String getDeviceId() {
            return "";
        }
    };

    private PushServiceFactory() {
    }

    public static void init(Context context) {
    }

    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }
}
