// Stand-in for the Aliyun mobile push SDK (com.alibaba.sdk.android.push.CloudPushService). The
// Aliyun push channel is not reachable from here (no network access), so register reports the
// failure to its callback and there is no device id.
package com.alibaba.sdk.android.push;

import android.content.Context;

public interface CloudPushService {
    void register(Context context, CommonCallback callback);

    /** The id the push channel gave this device; empty until a registration succeeds. */
    String getDeviceId();
}
