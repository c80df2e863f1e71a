/*
 * Holds the device ids that AirlinkService.getDevicesInTargetWifi read back for a check code; the
 * list is kept as given and may be null.
 */
package com.velravik.sdk.platform.result.v5.airlink;

import java.util.List;

/** What the service call hands its caller. */
public class GetWifiDevicesResult {
    private List<String> deviceIdsInWifi;

    public GetWifiDevicesResult(List<String> deviceIdsInWifi) {
        this.deviceIdsInWifi = deviceIdsInWifi;
    }

    public List<String> getDeviceIdsInWifi() {
        return deviceIdsInWifi;
    }
}
