/*
 * Presenter contract that writes one record plan to a device channel.
 */
package com.velravik.video.setting.sd_manage.sd_plan.presenter;

import com.velravik.sdk.device.bean.RecordPlan;

public interface SdPlanPresenter {
    void setRecPlan(String deviceId, int channelNo, RecordPlan plan);
}
