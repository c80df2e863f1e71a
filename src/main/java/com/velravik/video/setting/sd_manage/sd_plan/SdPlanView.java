/*
 * Receives the start time, end time and repeat of the plan being edited. It also gets loading and
 * error callbacks and a success callback after the plan is set.
 */
package com.velravik.video.setting.sd_manage.sd_plan;

import com.velravik.video.base.mvp.IBaseView;
import com.velravik.video.setting.repeat.model.RepeatBean;

/** Editing one record plan: its times and its repeat. */
public interface SdPlanView extends IBaseView {
    void showLoading();

    void hideLoading();

    void showError(String error);

    void onGetStartTime(int startHour, int startMinute);

    void onGetEndTime(int endHour, int endMinute);

    void onGetRepeat(RepeatBean repeatBean);

    void onSetRecPlanSucc();
}
