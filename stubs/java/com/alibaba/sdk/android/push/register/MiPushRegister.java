// Stand-in for the Aliyun mobile push SDK (com.alibaba.sdk.android.push.register.MiPushRegister):
// would add the Xiaomi system channel to the Aliyun channel; neither is here, so it does nothing.
package com.alibaba.sdk.android.push.register;

import android.content.Context;

public final class MiPushRegister {
    private MiPushRegister() {
    }

    public static void register(Context context, String appId, String appKey) {
    }
}
