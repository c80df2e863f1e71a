package com.velravik.sdk.platform.response.iotdevice;

import com.velravik.sdk.platform.base.BaseResponse;

/** Platform answer: the value the device command returned. */
public class IotRunCmdResponse extends BaseResponse {
    private String value;

    public String getValue() {
        return value;
    }
}
