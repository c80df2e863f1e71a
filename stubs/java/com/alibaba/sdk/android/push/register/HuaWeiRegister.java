// Stand-in for the Aliyun mobile push SDK (com.alibaba.sdk.android.push.register.HuaWeiRegister):
// would add the Huawei system channel to the Aliyun channel; neither is here, so it does nothing.
package com.alibaba.sdk.android.push.register;

import android.content.Context;

public final class HuaWeiRegister {
    private HuaWeiRegister() {
    }

    public static void register(Context context) {
    }
}
