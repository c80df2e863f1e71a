/*
 * Presenter contract that loads and changes the record plans of one device channel.
 */
package com.velravik.video.setting.sd_manage.presenter;

import com.velravik.sdk.device.bean.RecordPlan;

public interface SdManagePresenter {
    void loadPlans(String deviceId, int channelNo);

    void modifyPlan(String deviceId, RecordPlan plan, int channelNo);
}
