/*
 * Same shape as SubDeviceListResponse: a private Device list, unassigned here, read through one
 * getter.
 */
package com.velravik.sdk.platform.response.device;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.entity.device.Device;
import java.util.List;

/** Platform answer. */
public class UserDeviceListResponse extends BaseResponse {
    private List<Device> devices;

    /**
     * Gives the caller the stored reference, null if nothing filled it.
     */
    public List<Device> getDevices() {
        return devices;
    }
}
