/*
 * Immutable holder of the guard mode parsed from the hub's answer to the obtain-guard-mode
 * command.
 */
package com.velravik.sdk.iotdevice.func.hub.result;

import com.velravik.sdk.iotdevice.func.hub.GuardModel;

/** The guard mode the hub is in. */
public class ObtainGuardModelResult {
    private final GuardModel guardModel;

    public ObtainGuardModelResult(GuardModel guardModel) {
        this.guardModel = guardModel;
    }

    public GuardModel getGuardModel() {
        return guardModel;
    }
}
