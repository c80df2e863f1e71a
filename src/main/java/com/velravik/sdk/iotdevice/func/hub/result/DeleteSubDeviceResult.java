/*
 * Immutable holder that echoes the sub device id the caller asked the hub to delete; its toString
 * shows that id.
 */
package com.velravik.sdk.iotdevice.func.hub.result;

/** The sub device removed from the hub. */
public class DeleteSubDeviceResult {
    private final String subDeviceId;

    public DeleteSubDeviceResult(String subDeviceId) {
        this.subDeviceId = subDeviceId;
    }

    public String getSubDeviceId() {
        return subDeviceId;
    }

    @Override
    public String toString() {
        return "DeleteSubDeviceResult{subDeviceId='" + subDeviceId + "'}";
    }
}
