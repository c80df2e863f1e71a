/*
 * Answer listing a channel's record plans next to a separately stored count.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.bean.RecordPlan;
import com.velravik.sdk.device.service.BaseCmdResponse;
import java.util.List;

/** Device answer to a command. */
public class GetRecordPlanResponse extends BaseCmdResponse {
    /**
     * Set on its own; nothing here keeps it equal to rec_plans.size(), and rec_plans stays null
     * until set.
     */
    private int rec_plans_count;
    private List<RecordPlan> rec_plans;

    public int getRec_plans_count() {
        return rec_plans_count;
    }

    public void setRec_plans_count(int rec_plans_count) {
        this.rec_plans_count = rec_plans_count;
    }

    public List<RecordPlan> getRec_plans() {
        return rec_plans;
    }

    public void setRec_plans(List<RecordPlan> rec_plans) {
        this.rec_plans = rec_plans;
    }
}
