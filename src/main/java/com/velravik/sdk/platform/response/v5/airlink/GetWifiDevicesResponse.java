/*
 * Adds a list of device id strings to BaseResponse.
 */
package com.velravik.sdk.platform.response.v5.airlink;

import com.velravik.sdk.platform.base.BaseResponse;
import java.util.List;

/** Platform answer. */
public class GetWifiDevicesResponse extends BaseResponse {
    private List<String> deviceIds;

    /**
     * Returns the held list itself, so a caller's changes show in this response.
     */
    public List<String> getDeviceIds() {
        return deviceIds;
    }
}
