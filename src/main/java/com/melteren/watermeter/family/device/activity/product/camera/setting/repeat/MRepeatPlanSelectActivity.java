/*
 * Lets the user pick how a camera setting repeats (once, every day, workdays, weekends or a custom
 * set of weekdays) and returns the chosen RepeatBean to the caller. The incoming bean is mapped to
 * a list position, planIndex, so the list opens with that entry checked. A fixed plan replaces
 * currentBean and finishes at once. The custom entry opens MSelectWeekActivity with request code
 * 91, and the bean it returns becomes both customBean and currentBean.
 */
package com.melteren.watermeter.family.device.activity.product.camera.setting.repeat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velravik.sdk.device.constant.Weekday;
import com.velravik.video.setting.repeat.RepeatPlanView;
import com.velravik.video.setting.repeat.model.RepeatBean;
import com.velravik.video.setting.repeat.presenter.RepeatPlanPresenter;
import com.velravik.video.setting.repeat.presenter.RepeatPlanPresenterImpl;
import com.velravik.video.setting.time.devicezone.OnSingleCheckSelectCallback;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.family.device.activity.product.camera.setting.time.zone.TimeZoneAdapter;
import com.melteren.watermeter.family.device.activity.product.camera.setting.repeat.selectweek.MSelectWeekActivity;

import java.util.List;

public class MRepeatPlanSelectActivity extends BaseActivity implements RepeatPlanView, OnSingleCheckSelectCallback {

    protected static final String deviceIdKey = MRepeatPlanSelectActivity.class.getName() + ".KEY_DEVICE_ID";
    public static final String repeatBeanKey = MRepeatPlanSelectActivity.class.getName() + ".KEY_REPEAT_BEAN";

    @BindView(R.id.repeat_plan_select_lv)
    protected ListView repeatPlanLv;
    protected RepeatPlanPresenter presenter;
    protected RepeatBean currentBean;
    /**
     * Keeps the last custom weekday set so the custom entry reopens from it; it is replaced when
     * an incoming custom bean is mapped or the weekday picker returns.
     */
    protected RepeatBean customBean = RepeatBean.custom();
    /**
     * List position of the checked plan: 0 once (no weekdays), 1 every day, 2 workdays, 3
     * weekends, 4 custom; onSelect reads positions with the same meaning.
     */
    protected int planIndex;

    private void loadDefaultRepeatBean() {
        onGetCurrentSelectedBean(RepeatBean.everyday());
    }

    private void loadIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        }
        Object object = intent.getSerializableExtra(repeatBeanKey);
        // 若传入了上一次的设置，则展示上一次的设置，否则默认为每天
        if (object != null) {
            currentBean = (RepeatBean) object;
            onGetCurrentSelectedBean(currentBean);
        } else {
            loadDefaultRepeatBean();
        }
    }

    public static void startActivity(final Activity activity, final int requestCode, final RepeatBean repeatBean) {
        Intent intent = new Intent(activity, MRepeatPlanSelectActivity.class);
        if (repeatBean != null)
            intent.putExtra(repeatBeanKey, repeatBean);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Same extras and request flow as startActivity, but launches
     * MRepeatPlanSelectWithOutOnceActivity.
     */
    public static void startActivityWithoutOnce(final Activity activity, final int requestCode, final RepeatBean repeatBean) {
        Intent intent = new Intent(activity, MRepeatPlanSelectWithOutOnceActivity.class);
        if (repeatBean != null)
            intent.putExtra(repeatBeanKey, repeatBean);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Overridden so that every way of closing, including the fixed-plan picks in onSelect, reports
     * currentBean as a RESULT_OK result under repeatBeanKey.
     */
    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra(repeatBeanKey, currentBean);
        setResult(Activity.RESULT_OK, intent);
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 91 is the request code onSelect uses for the weekday picker; a cancelled picker leaves
        // customBean and the selection unchanged.
        if (requestCode == 91 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // 选中具体星期
                Object object = data.getSerializableExtra(MSelectWeekActivity.repeatBeanKey);
                if (object != null && object instanceof RepeatBean) {
                    customBean = (RepeatBean) object;
                    // Recomputes planIndex from the returned weekdays and pushes it to the
                    // adapter; the activity stays open rather than finishing.
                    onGetCurrentSelectedBean(customBean);
                    onGetSelectWhich(planIndex);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repeat_plan_select);
        unbinder = ButterKnife.bind(this);
        setNormalTitleView(R.id.title_repeat, getResources().getString(R.string.repeat));

        // loadIntent runs before the list is requested so planIndex is already set when
        // onGetPlanList builds the adapter with it.
        loadIntent();
        presenter = new RepeatPlanPresenterImpl(this);
        presenter.loadList();
    }

    protected void onGetCurrentSelectedBean(RepeatBean currentBean) {
        this.currentBean = currentBean;
        // A bean with a null or empty week list counts as the one-off plan.
        if ((currentBean.getWeek() == null || currentBean.getWeek().isEmpty())) {
            planIndex = 0;
        } else {
            List<Weekday> weekdayList = currentBean.getWeek();
            // These are separate ifs, so when several match, the last match wins; only the custom
            // case also copies the bean into customBean.
            if (RepeatBean.isEveryday(weekdayList)) {
                planIndex = 1;
            }
            if (RepeatBean.isWorkday(weekdayList)) {
                planIndex = 2;
            }
            if (RepeatBean.isWeekend(weekdayList)) {
                planIndex = 3;
            }
            if (RepeatBean.isCustom(weekdayList)) {
                planIndex = 4;
                customBean = currentBean;
            }
        }
    }

    @Override
    public void onGetPlanList(List<String> list) {
        TimeZoneAdapter adapter = new TimeZoneAdapter(this, list, planIndex, this);
        repeatPlanLv.setAdapter(adapter);
    }

    public void onGetSelectWhich(int which) {
        this.planIndex = which;
        // Before the list or adapter exists only planIndex is stored, and onGetPlanList uses it
        // when it creates the adapter.
        if (repeatPlanLv == null || repeatPlanLv.getAdapter() == null) {
            return;
        }
        ((TimeZoneAdapter) repeatPlanLv.getAdapter()).setSelectedPosition(this.planIndex);
    }

    @Override
    public void onSelect(View view, String name, int position) {
        this.planIndex = position;
        // The custom entry does not finish here; its result arrives in onActivityResult.
        if (planIndex == 4) {
            currentBean = customBean;
            MSelectWeekActivity.startActivity(this, 91, currentBean);
        } else {
            if (planIndex == 0) {
                currentBean = RepeatBean.once();
            }
            if (planIndex == 1) {
                currentBean = RepeatBean.everyday();
            } else if (planIndex == 2) {
                currentBean = RepeatBean.workday();
            } else if (planIndex == 3) {
                currentBean = RepeatBean.weekend();
            }

            // For positions 0 to 3 currentBean is now a fresh preset bean, which finish returns
            // immediately.
            finish();
        }
    }
}
