/*
 * Same repeat-plan picker without the once row. The first list entry is dropped, so each index
 * shifts down by one: 0 everyday, 1 workday, 2 weekend, 3 custom. A null or empty week, which the
 * parent maps to once, maps to custom here.
 */
package com.velravik.video.setting.repeat;

import android.view.View;

import com.velravik.sdk.device.constant.Weekday;
import com.velravik.video.setting.repeat.model.RepeatBean;
import com.velravik.video.setting.repeat.selectweek.SelectWeekActivity;

import java.util.List;

public class RepeatPlanSelectWithOutOnceActivity extends RepeatPlanSelectActivity {

  @Override protected void onGetCurrentSelectedBean(RepeatBean bean) {
    repeatBean = bean;
    if (bean.getWeek() == null || bean.getWeek().isEmpty()) {
      selectWhich = 3;
    } else {
      List<Weekday> weekdays = bean.getWeek();
      if (RepeatBean.isEveryday(weekdays)) {
        selectWhich = 0;
      }
      if (RepeatBean.isWorkday(weekdays)) {
        selectWhich = 1;
      }
      if (RepeatBean.isWeekend(weekdays)) {
        selectWhich = 2;
      }
      if (RepeatBean.isCustom(weekdays)) {
        selectWhich = 3;
        customBean = bean;
      }
    }
  }

  @Override public void onGetPlanList(List<String> dataList) {
    // Drops the entry before the parent builds the adapter, so the list must be mutable and
    // non-empty.
    dataList.remove(0);
    super.onGetPlanList(dataList);
  }

  @Override public void onSelect(View view, String name, int which) {
    // Request code 91 routes the picker's result to the parent's onActivityResult, which re-checks
    // the row using this class's mapping.
    selectWhich = which;
    //自定义
    if (selectWhich == 3) {
      repeatBean = customBean;
      SelectWeekActivity.startActivity(RepeatPlanSelectWithOutOnceActivity.this,
          91, repeatBean);
    } else {

      //每天
      if (selectWhich == 0) {
        repeatBean = RepeatBean.everyday();
      }
      //工作日
      else if (selectWhich == 1) {
        repeatBean = RepeatBean.workday();
      }
      //周末
      else if (selectWhich == 2) {
        repeatBean = RepeatBean.weekend();
      }
      finish();
    }
  }
}
