/*
 * Request sending one command string and its value, both as text, to one device id. Apart from the
 * fixed name and requestId passed to BaseRequest, fields are stored unchecked.
 */
package com.velravik.sdk.platform.request.iotdevice;

import com.velravik.sdk.platform.base.BaseRequest;

/** Body of a platform request; cmd names the call. */
public class IotRunCmdRequest extends BaseRequest {
    public String deviceId;
    public String iotCmd;
    public String value;

    public IotRunCmdRequest(int requestId, String deviceId, String iotCmd, String value) {
        super("IotRunCmd", requestId);
        this.deviceId = deviceId;
        this.iotCmd = iotCmd;
        this.value = value;
    }
}
