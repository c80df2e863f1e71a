package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.constant.PTZ;
import com.velravik.sdk.device.service.BaseCmdRequest;

/** Device command request; the fields go to the device as set. */
public class PtzCtrlRequest extends BaseCmdRequest {
    private PTZ code;

    public PTZ getCode() {
        return code;
    }

    public void setCode(PTZ code) {
        this.code = code;
    }
}
