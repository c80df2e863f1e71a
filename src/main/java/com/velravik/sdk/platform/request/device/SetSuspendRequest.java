/*
 * Request naming one device and a suspend level. The constructor passes a fixed command name and
 * the caller's requestId to BaseRequest, then stores both public fields unchecked.
 */
package com.velravik.sdk.platform.request.device;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.constant.device.SuspendLevel;

/** Body of a platform request; cmd names the call. */
public class SetSuspendRequest extends BaseRequest {
    public String deviceId;
    public SuspendLevel suspendLevel;

    public SetSuspendRequest(int requestId, String deviceId, SuspendLevel suspendLevel) {
        super("SetSuspend", requestId);
        this.deviceId = deviceId;
        this.suspendLevel = suspendLevel;
    }
}
