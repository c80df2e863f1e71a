package com.velravik.sdk.iotdevice.func.hub.result;

import com.velravik.sdk.iotdevice.func.hub.GuardModel;

/** The guard mode the hub was set to. */
public class ControlGuardModelResult {
    private final GuardModel guardModel;

    public ControlGuardModelResult(GuardModel guardModel) {
        this.guardModel = guardModel;
    }

    public GuardModel getGuardModel() {
        return guardModel;
    }
}
