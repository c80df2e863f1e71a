/*
 * Lets the user pick how a schedule repeats from a single-choice list, and returns the chosen
 * RepeatBean to the caller as the activity result. The incoming bean, or an everyday default, is
 * turned into a row index kept in selectWhich, which the adapter shows as checked. Picking a
 * preset row returns at once. Picking the custom row opens a weekday picker, whose result becomes
 * the custom bean and re-checks that row while this screen stays open.
 */
package com.velravik.video.setting.repeat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.device.constant.Weekday;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.setting.repeat.model.RepeatBean;
import com.velravik.video.setting.repeat.presenter.RepeatPlanPresenter;
import com.velravik.video.setting.repeat.presenter.RepeatPlanPresenterImpl;
import com.velravik.video.setting.repeat.selectweek.SelectWeekActivity;
import com.velravik.video.setting.time.devicezone.OnSingleCheckSelectCallback;
import com.velravik.video.setting.time.devicezone.SingleCheckAdapter;
import com.example.administrator.danaleplusdemo.R;

import java.io.Serializable;
import java.util.List;

public class RepeatPlanSelectActivity extends BaseActivity implements RepeatPlanView,
    OnSingleCheckSelectCallback {

  /**
   * Index of the checked row: 0 once, 1 everyday, 2 workday, 3 weekend, 4 custom.
   */
  protected int selectWhich;
  protected RepeatBean repeatBean;
  /**
   * Bean passed to the weekday picker for the custom row; it is replaced whenever an incoming or
   * returned bean counts as custom.
   */
  protected RepeatBean customBean = RepeatBean.custom();
  public static final String KEY_REPEAT_BEAN =
      RepeatPlanSelectActivity.class.getName() + ".KEY_REPEAT_BEAN";

  protected static final String KEY_DEVICE_ID =
      RepeatPlanSelectActivity.class.getName() + ".KEY_DEVICE_ID";

  @BindView(R.id.repeat_plan_select_lv)
  protected ListView repeatPlanLv;

  protected RepeatPlanPresenter mPresenter;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_repeat_plan_select);
    ButterKnife.bind(this);
    // Must run before the list loads, since onGetPlanList uses selectWhich as the initially
    // checked row.
    loadIntent();
    mPresenter = new RepeatPlanPresenterImpl(this);
    mPresenter.loadList();
  }

  private void loadDefaultRepeatBean() {
    onGetCurrentSelectedBean(RepeatBean.everyday());
  }

  private void loadIntent() {
    Intent intent = getIntent();
    if (null == intent) {
      finish();
    }
    // Without this extra, as when startActivity got a null bean, the plan defaults to everyday.
    Serializable serializable = intent.getSerializableExtra(KEY_REPEAT_BEAN);
    if (null != serializable) {
      repeatBean = (RepeatBean) serializable;
      onGetCurrentSelectedBean(repeatBean);
    } else {
      loadDefaultRepeatBean();
    }
  }

  public static void startActivity(Activity activity, int requestCode, RepeatBean bean) {
    Intent intent = new Intent(activity, RepeatPlanSelectActivity.class);
    if (null != bean) {
      intent.putExtra(KEY_REPEAT_BEAN, bean);
    }
    activity.startActivityForResult(intent, requestCode);
  }

  public static void startActivityWithoutOnce(Activity activity, int requestCode,
      RepeatBean bean) {
    Intent intent = new Intent(activity, RepeatPlanSelectWithOutOnceActivity.class);
    if (null != bean) {
      intent.putExtra(KEY_REPEAT_BEAN, bean);
    }
    activity.startActivityForResult(intent, requestCode);
  }

  /**
   * Each exit, back button included, reports RESULT_OK with the current repeatBean, so backing out
   * returns the plan held on entry or last picked.
   */
  @Override public void finish() {
    Intent intent = new Intent();
    intent.putExtra(KEY_REPEAT_BEAN, repeatBean);
    setResult(RESULT_OK, intent);
    super.finish();
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // 91 is the request code onSelect uses to open SelectWeekActivity.
    if (requestCode == 91) {
      if (resultCode == RESULT_OK && data != null) {
        Serializable serializable = data.getSerializableExtra(SelectWeekActivity.KEY_REPEAT_BEAN);
        if (null != serializable && serializable instanceof RepeatBean) {
          customBean = (RepeatBean) serializable;
          onGetCurrentSelectedBean(customBean);
          // Pushes the recomputed index to the adapter so the check mark matches the returned
          // bean; the screen stays open.
          onGetSelectWhich(selectWhich);
        }
      }
    }
  }

  @OnClick(R.id.velravik_socket_title_back)
  void onClickBack() {
    finish();
  }

  /**
   * The tests are separate ifs, so a later match overrides an earlier one and custom is checked
   * last. A null or empty week maps to once (0).
   */
  protected void onGetCurrentSelectedBean(RepeatBean bean) {
    repeatBean = bean;
    if (bean.getWeek() == null || bean.getWeek().isEmpty()) {
      selectWhich = 0;
    } else {
      List<Weekday> weekdays = bean.getWeek();
      if (RepeatBean.isEveryday(weekdays)) {
        selectWhich = 1;
      }
      if (RepeatBean.isWorkday(weekdays)) {
        selectWhich = 2;
      }
      if (RepeatBean.isWeekend(weekdays)) {
        selectWhich = 3;
      }
      if (RepeatBean.isCustom(weekdays)) {
        selectWhich = 4;
        customBean = bean;
      }
    }
  }

  @Override public void onGetPlanList(List<String> dataList) {
    repeatPlanLv.setAdapter(new SingleCheckAdapter(this, dataList, selectWhich, this));
  }

  /**
   * Before the adapter exists only selectWhich changes, and onGetPlanList picks it up later.
   */
  public void onGetSelectWhich(int which) {
    selectWhich = which;
    if (repeatPlanLv != null && repeatPlanLv.getAdapter() != null) {
      ((SingleCheckAdapter) repeatPlanLv.getAdapter()).setSelectItem(selectWhich);
    }
  }

  /**
   * Custom opens the weekday picker and waits for its result; any other row stores the matching
   * preset and closes, returning it through finish.
   */
  @Override public void onSelect(View view, String name, int which) {
    selectWhich = which;
    //自定义
    if (selectWhich == 4) {
      repeatBean = customBean;
      SelectWeekActivity.startActivity(RepeatPlanSelectActivity.this,
          91, repeatBean);
    } else {
      //仅一次
      if (selectWhich == 0) {
        repeatBean = RepeatBean.once();
      }
      //每天
      if (selectWhich == 1) {
        repeatBean = RepeatBean.everyday();
      }
      //工作日
      else if (selectWhich == 2) {
        repeatBean = RepeatBean.workday();
      }
      //周末
      else if (selectWhich == 3) {
        repeatBean = RepeatBean.weekend();
      }
      finish();
    }
  }
}
