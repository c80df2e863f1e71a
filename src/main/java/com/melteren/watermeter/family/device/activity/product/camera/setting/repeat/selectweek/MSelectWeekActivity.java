/*
 * Shows a checkable list of weekday names and pre-checks the days of any RepeatBean passed in. The
 * confirm button returns that bean with its weekdays replaced by the checked ones. List position p
 * stands for Weekday.getWeekday(p + 1), both when pre-checking and when reading the selection
 * back. Leaving any other way sets no result, so the caller receives RESULT_CANCELED.
 */
package com.melteren.watermeter.family.device.activity.product.camera.setting.repeat.selectweek;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.device.constant.Weekday;
import com.velravik.video.setting.repeat.model.RepeatBean;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.family.device.activity.product.camera.setting.repeat.MRepeatPlanSelectActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置具体的星期
 */
public class MSelectWeekActivity extends BaseActivity {

    /**
     * Built from MRepeatPlanSelectActivity's class name, so this is the same string as that
     * activity's repeatBeanKey.
     */
    public static final String repeatBeanKey = MRepeatPlanSelectActivity.class.getName() + ".KEY_REPEAT_BEAN";

    @BindView(R.id.repeat_plan_select_lv)
    ListView repeatPlanLv;

    private RepeatBean repeatBean;

    private void initView() {
        unbinder = ButterKnife.bind(this);
        setNormalTitleView(R.id.title_select_week, getResources().getString(R.string.custom));
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(getResources().getString(R.string.confirm));

        // Labels follow the every-day bean's weekday order, and the adapter starts with no
        // positions checked.
        List<Weekday> alWeek = RepeatBean.everyday().getWeek();
        List<String> list = new ArrayList<>();
        for (Weekday weekday : alWeek) {
            list.add(RepeatBean.getWeekName(this, weekday));
        }
        WeekSelectAdapter adapter = new WeekSelectAdapter(this, list, new ArrayList<Integer>());
        repeatPlanLv.setAdapter(adapter);
    }

    private void loadIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        }
        Object object = intent.getSerializableExtra(repeatBeanKey);
        if (object != null && object instanceof RepeatBean) {
            repeatBean = (RepeatBean) object;
            onGetRepeatBean(repeatBean);
        }
    }

    /**
     * 收到传进来的RepeatBean时，对其周期进行处理
     *
     * @param repeatBean RepeatBean
     */
    private void onGetRepeatBean(RepeatBean repeatBean) {
        List<Weekday> weekdayList = repeatBean.getWeek();
        // Needs the adapter set by initView, which onCreate guarantees by calling initView before
        // loadIntent.
        if (repeatPlanLv == null || repeatPlanLv.getAdapter() == null) {
            return;
        }
        ListAdapter listAdapter = repeatPlanLv.getAdapter();
        if (!(listAdapter instanceof WeekSelectAdapter)) {
            return;
        }
        WeekSelectAdapter adapter = (WeekSelectAdapter) listAdapter;
        for (Weekday w : weekdayList) {
            // dayValue is one-based while list positions are zero-based, so a weekday with
            // dayValue 3 checks position 2.
            adapter.selectPosition(w.getDayValue() - 1);
        }
    }

    public static void startActivity(Activity activity, int requestCode, RepeatBean repeatBean) {
        Intent intent = new Intent(activity, MSelectWeekActivity.class);
        if (repeatBean != null) {
            intent.putExtra(repeatBeanKey, repeatBean);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    @OnClick(R.id.tvRight)
    void onClickBack() {
        Intent intent = new Intent();
        List<Weekday> targetWeekday = new ArrayList<>();
        ListAdapter listAdapter = repeatPlanLv.getAdapter();
        if (listAdapter != null && listAdapter instanceof WeekSelectAdapter) {
            WeekSelectAdapter adapter = (WeekSelectAdapter) listAdapter;
            List<Integer> selectList = adapter.getSelectedPositions();
            if (selectList != null) {
                for (Integer i : selectList) {
                    // Converts back to one-based, so position 0 becomes Weekday.getWeekday(1);
                    // positions that map to no weekday are dropped.
                    Weekday weekday = Weekday.getWeekday(i + 1);
                    if (weekday != null) {
                        targetWeekday.add(weekday);
                    }
                }
            }
        }

        // Without an incoming bean a new one is created, so confirming always returns a bean,
        // possibly with an empty week list, which the caller maps to the one-off plan.
        if (repeatBean == null) {
            repeatBean = new RepeatBean();
        }
        repeatBean.setWeek(targetWeekday);
        intent.putExtra(repeatBeanKey, repeatBean);
        setResult(Activity.RESULT_OK, intent);

        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_week);
        initView();
        loadIntent();
    }
}
