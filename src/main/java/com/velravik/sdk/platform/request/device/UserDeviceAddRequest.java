/*
 * Request carrying a device's id, password, core code, tag and subscription type. The constructor
 * forwards a fixed command name and the requestId to BaseRequest.
 */
package com.velravik.sdk.platform.request.device;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.constant.device.SubscripType;

/** Body of a platform request; cmd names the call. */
public class UserDeviceAddRequest extends BaseRequest {
    public String deviceId;
    public String devicePass;
    public String coreCode;
    public String devTag;
    public SubscripType subscripType;

    /**
     * Arguments are stored as given, with no null or format checks, so nulls are kept as they are.
     */
    public UserDeviceAddRequest(int requestId, String deviceId, String devicePass, String coreCode, String devTag, SubscripType subscripType) {
        super("UserDeviceAdd", requestId);
        this.deviceId = deviceId;
        this.devicePass = devicePass;
        this.coreCode = coreCode;
        this.devTag = devTag;
        this.subscripType = subscripType;
    }
}
