// Stand-in for the Huawei HMS 2.x push kit (com.huawei.hms.support.api.push.HuaweiPush): the push
// service key added to a HuaweiApiClient. HMS push is not on this machine.
package com.huawei.hms.support.api.push;

import com.huawei.hms.api.Api;

public final class HuaweiPush {
    public static final Api PUSH_API = new Api("HuaweiPush.API");

    private HuaweiPush() {
    }
}
