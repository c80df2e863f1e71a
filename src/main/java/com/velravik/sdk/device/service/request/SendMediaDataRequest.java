package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.service.BaseCmdRequest;

/** Device command request; the fields go to the device as set. */
public class SendMediaDataRequest extends BaseCmdRequest {
    private AvData data;

    public AvData getData() {
        return data;
    }

    public void setData(AvData data) {
        this.data = data;
    }
}
