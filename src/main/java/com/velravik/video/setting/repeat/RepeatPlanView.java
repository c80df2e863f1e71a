package com.velravik.video.setting.repeat;

import com.velravik.video.base.mvp.IBaseView;

import java.util.List;

/** The repeat choices of a record plan (once, every day, workdays ...). */
public interface RepeatPlanView extends IBaseView {
    void onGetPlanList(List<String> dataList);
}
