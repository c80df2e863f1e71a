// Stand-in for an internal call of the Huawei HMS 2.x push module (named PushSupport.enable() by
// the code's mender; the vendored HMS logger calls it when it starts). There is no push module
// here, so it does nothing.
package com.huawei.hms.support.api.push.utils;

public final class PushSupport {
    private PushSupport() {
    }

    public static void enable() {
    }
}
