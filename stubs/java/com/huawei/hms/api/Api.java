// Stand-in for the Huawei HMS 2.x SDK (com.huawei.hms.api.Api): names one HMS service
// (e.g. HuaweiPush.PUSH_API) for HuaweiApiClient.Builder.addApi. HMS is not on this machine.
package com.huawei.hms.api;

public final class Api {
    private final String name;

    public Api(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
