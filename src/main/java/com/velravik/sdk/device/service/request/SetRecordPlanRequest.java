package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.bean.RecordPlan;
import com.velravik.sdk.device.service.BaseCmdRequest;

/** Device command request; the fields go to the device as set. */
public class SetRecordPlanRequest extends BaseCmdRequest {
    private RecordPlan recordPlan;

    public RecordPlan getRecordPlan() {
        return recordPlan;
    }

    public void setRecordPlan(RecordPlan recordPlan) {
        this.recordPlan = recordPlan;
    }
}
