/*
 * Variant of the repeat picker without the once row. It drops the first label and shifts every
 * index down by one, so rows 0 to 3 are every day, workday, weekend and custom. It keeps the
 * parent's intent handling, result return and custom-week flow, and replaces only the index
 * mapping, the list building and the row handling.
 */
package com.melteren.watermeter.family.device.activity.product.camera.setting.repeat;

import android.view.View;

import com.velravik.sdk.device.constant.Weekday;
import com.velravik.video.setting.repeat.model.RepeatBean;
import com.melteren.watermeter.family.device.activity.product.camera.setting.repeat.selectweek.MSelectWeekActivity;

import java.util.List;

public class MRepeatPlanSelectWithOutOnceActivity extends MRepeatPlanSelectActivity {

    @Override
    protected void onGetCurrentSelectedBean(RepeatBean currentBean) {
        this.currentBean = currentBean;
        if ((currentBean.getWeek() == null || currentBean.getWeek().isEmpty())) {
            planIndex = 3;  // 没有星期时选中自定义
        } else {
            List<Weekday> weekdayList = currentBean.getWeek();
            if (RepeatBean.isEveryday(weekdayList)) {
                planIndex = 0;
            }
            if (RepeatBean.isWorkday(weekdayList)) {
                planIndex = 1;
            }
            if (RepeatBean.isWeekend(weekdayList)) {
                planIndex = 2;
            }
            if (RepeatBean.isCustom(weekdayList)) {
                planIndex = 3;
                customBean = currentBean;
            }
        }
    }

    @Override
    public void onGetPlanList(List<String> list) {
        // 移除单次选项
        list.remove(0);
        // Changes the presenter's list in place before the parent builds the adapter; an empty
        // list would make remove(0) throw.
        super.onGetPlanList(list);
    }

    @Override
    public void onSelect(View view, String name, int position) {
        this.planIndex = position;
        if (planIndex == 3) {
            currentBean = customBean;
            MSelectWeekActivity.startActivity(this, 91, currentBean);
        } else {
            if (planIndex == 0) {
                currentBean = RepeatBean.everyday();
            } else if (planIndex == 1) {
                currentBean = RepeatBean.workday();
            } else if (planIndex == 2) {
                currentBean = RepeatBean.weekend();
            }

            finish();
        }
    }
}
