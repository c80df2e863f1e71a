/*
 * Lets the user pick weekdays for a repeat schedule and returns them to the caller. startActivity
 * launches it for a result with an optional RepeatBean. onCreate builds one row per day in
 * everyday() order, then checks the days from the incoming bean. finish always packs the checked
 * days into a RepeatBean under KEY_REPEAT_BEAN with RESULT_OK. Row positions map to days as the
 * day value minus one going in and plus one coming out.
 */
package com.velravik.video.setting.repeat.selectweek;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.device.constant.Weekday;
import com.velravik.video.setting.repeat.RepeatPlanSelectActivity;
import com.velravik.video.setting.repeat.model.RepeatBean;
import com.example.administrator.danaleplusdemo.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectWeekActivity extends AppCompatActivity {
    /**
     * The same key names the incoming extra and the returned result.
     */
    public static final String KEY_REPEAT_BEAN = RepeatPlanSelectActivity.class.getName() + ".KEY_REPEAT_BEAN";
    private RepeatBean repeatBean;
    @BindView(2014)
    ListView repeatPlanLv;

    private void initView() {
        ButterKnife.bind(this);
        // everyday() lists Monday first and Sunday last, so row 0 is Monday and row 6 is Sunday.
        List<Weekday> everyday = RepeatBean.everyday().getWeek();
        List<String> beanList = new ArrayList<>();
        for (Weekday e : everyday) {
            String bean = RepeatBean.getWeekName(this, e);
            beanList.add(bean);
        }
        // A fresh empty selection list, which the adapter edits in place and onGetRepeatBean fills
        // once the adapter is set.
        MultiCheckAdapter adapter = new MultiCheckAdapter(this, beanList, new ArrayList<Integer>());
        repeatPlanLv.setAdapter(adapter);
    }

    private void loadIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        }
        Serializable repeatSerial = intent.getSerializableExtra(KEY_REPEAT_BEAN);
        if (repeatSerial != null) {
            if (repeatSerial instanceof RepeatBean) {
                RepeatBean bean = (RepeatBean) repeatSerial;
                onGetRepeatBean(bean);
            }
        }
    }

    private void onGetRepeatBean(RepeatBean repeatBean) {
        List<Weekday> week = repeatBean.getWeek();
        if (repeatPlanLv != null) {
            if (repeatPlanLv.getAdapter() != null) {
                ListAdapter adapter = repeatPlanLv.getAdapter();
                if (adapter instanceof com.velravik.video.setting.repeat.selectweek.MultiCheckAdapter) {
                    com.velravik.video.setting.repeat.selectweek.MultiCheckAdapter multiCheckAdapter = (com.velravik.video.setting.repeat.selectweek.MultiCheckAdapter) adapter;
                    for (Weekday e : week) {
                        // Uses the day value minus one as the row position; finish adds the one
                        // back before Weekday.getWeekday.
                        multiCheckAdapter.setSelectItem(e.getDayValue() - 1);
                    }
                }
            }
        }
    }

    @OnClick(R.id.velravik_socket_title_back)
    void onClickBack() {
        finish();
    }

    public static void startActivity(Activity activity, int requestCode, RepeatBean repeat) {
        Intent intent = new Intent(activity, SelectWeekActivity.class);
        if (repeat != null) {
            intent.putExtra(KEY_REPEAT_BEAN, repeat);
        }
        // The result arrives in the caller's onActivityResult under requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        List<Weekday> weekdays = new ArrayList<>();
        // Every call to finish, including the one from the back button, reports the currently
        // checked days.
        ListAdapter adapter = repeatPlanLv.getAdapter();
        if (adapter != null) {
            if (adapter instanceof com.velravik.video.setting.repeat.selectweek.MultiCheckAdapter) {
                com.velravik.video.setting.repeat.selectweek.MultiCheckAdapter multiCheckAdapter = (com.velravik.video.setting.repeat.selectweek.MultiCheckAdapter) adapter;
                List<Integer> positions = multiCheckAdapter.getSelectedPositions();
                if (positions != null) {
                    for (Integer p : positions) {
                        // Position 0 becomes value 1; days for which getWeekday returns null are
                        // skipped.
                        int pe = p + 1;
                        Weekday weekday = Weekday.getWeekday(pe);
                        if (weekday != null) {
                            weekdays.add(weekday);
                        }
                    }
                }
            }
        }
        // When no bean is held, a new one is created to carry the days.
        if (repeatBean == null) {
            repeatBean = new RepeatBean();
        }
        repeatBean.setWeek(weekdays);
        intent.putExtra(KEY_REPEAT_BEAN, repeatBean);
        setResult(RESULT_OK, intent);
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_week);
        initView();
        // Must follow initView, since onGetRepeatBean only marks days once the adapter is on the
        // list view.
        loadIntent();
    }
}
