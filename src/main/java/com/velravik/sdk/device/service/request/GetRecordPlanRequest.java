package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

/** Device command request; the fields go to the device as set. */
public class GetRecordPlanRequest extends BaseCmdRequest {
}
