package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

/** Device command request: the device's base info, its SD card's size among it. */
public class GetBaseInfoRequest extends BaseCmdRequest {
}
