// Stand-in for the Huawei HMS 2.x SDK (com.huawei.hms.api.ConnectionResult): the reason a
// HuaweiApiClient connection failed, handed to OnConnectionFailedListener.
package com.huawei.hms.api;

public class ConnectionResult {
    /** HMS Core (the service the client binds to) is not installed. */
    public static final int SERVICE_MISSING = 1;

    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
