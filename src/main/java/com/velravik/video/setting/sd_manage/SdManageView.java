package com.velravik.video.setting.sd_manage;

import com.velravik.sdk.device.bean.RecordPlan;
import com.velravik.video.base.mvp.IBaseView;

import java.util.List;

/** The record plans kept on a device's SD card. */
public interface SdManageView extends IBaseView {
    void showLoading();

    void hideLoading();

    void showError(String errorMsg);

    void onGetRecordPlans(List<RecordPlan> list);

    void onGetEmpty();

    void onModifyPlanSucc();
}
