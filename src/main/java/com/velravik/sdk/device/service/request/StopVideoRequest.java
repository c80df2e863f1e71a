package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

/** Device command request: closes the media connection of the channel. */
public class StopVideoRequest extends BaseCmdRequest {
}
