package com.velravik.sdk.platform.result.device;

/** What the service call hands its caller. */
public class SetDeviceAliasResult {
    private final boolean success;

    public SetDeviceAliasResult(boolean success) {
        this.success = success;
    }

    public boolean success() {
        return success;
    }
}
