/*
 * Edits one SD-card recording plan for a device and channel (start time, end time and weekday
 * repeat) and sends it to the device through a presenter. Callers launch it with startActivity.
 * onCreate binds the views, then loadIntent reads the extras, turns the incoming plan's time
 * strings into hour and minute fields, and fills the screen. It fills the screen through the same
 * onGet callbacks that the time pickers and the repeat selector use, so the fields, the TextViews
 * and the plan object stay in step. Those callbacks write to bound views and call setters on plan,
 * so binding must happen first and plan must be non-null before any of them runs.
 */
package com.melteren.watermeter.family.device.activity.product.camera.setting.sd_manage.sd_plan;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.device.bean.RecordPlan;
import com.velravik.sdk.device.constant.Weekday;
import com.velravik.video.setting.repeat.model.RepeatBean;
import com.velravik.video.setting.sd_manage.sd_plan.SdPlanView;
import com.velravik.video.setting.sd_manage.sd_plan.presenter.SdPlanPresenter;
import com.velravik.video.setting.sd_manage.sd_plan.presenter.SdPlanPresenterImpl;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.family.device.activity.product.camera.setting.repeat.MRepeatPlanSelectActivity;
import com.melteren.watermeter.util.ToastUtils;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

/**
 * SD卡录制计划设置
 */

public class MSdPlanActivity extends BaseActivity implements
        SdPlanView {

    /**
     * Keys are prefixed with the class name so these extras cannot clash with other extras in the
     * same Intent.
     */
    private static final String EXTRA_DEVICE_ID =
            MSdPlanActivity.class.getName() + ".KEY_DEVICE_ID";
    private static final String EXTRA_PLAN =
            MSdPlanActivity.class.getName() + ".KEY_PLAN";
    private static final String EXTRA_RECORD_NO =
            MSdPlanActivity.class.getName() + ".KEY_RECORD_NO";
    private static final String EXTRA_CHANNEL_NO =
            MSdPlanActivity.class.getName() + ".KEY_CHANNEL_NO";

    /**
     * An end time of 23:59 together with the start fields' implicit 0:00 gives a new plan that
     * covers the whole day.
     */
    private static final int MAX_HOUR = 23;
    private static final int MAX_MINUTE = 59;

    @BindView(R.id.velravik_setting_sd_plan_start_time_tv)
    TextView startTv;

    @BindView(R.id.velravik_setting_sd_plan_end_time_tv)
    TextView endTv;

    SdPlanPresenter presenter;

    @BindView(R.id.velravik_setting_sd_plan_repeat_tv)
    TextView repeatTv;
    private String deviceId;
    private int recordNo;
    private int channelNo;
    private RecordPlan plan;
    /**
     * Snapshot of the incoming plan, taken in loadIntent before any edits; it stays null when no
     * plan was passed.
     */
    private RecordPlan originalPlan;
    private int startHour;
    private int startMinute;
    private int endHour = MAX_HOUR;
    private int endMinute = MAX_MINUTE;

    /**
     * Returns false when both plans are null; otherwise the result is the negation of plan.equals
     * on the snapshot.
     */
    private boolean checkModified() {
        if (plan == null && originalPlan == null) {
            return false;
        }
        if (plan != null) {
            return !(plan.equals(originalPlan));
        }
        return false;
    }

    private void loadIntent() {
        Intent intent = getIntent();
        if (intent == null) finish();
        String deviceId = intent.getStringExtra(EXTRA_DEVICE_ID);
        if (TextUtils.isEmpty(deviceId)) finish();
        this.deviceId = deviceId;
        Serializable plan = intent.getSerializableExtra(EXTRA_PLAN);
        if (plan != null) {
            this.plan = (RecordPlan) plan;
            // A value such as "08:30:00" splits into "08", "30" and "00", giving hour 8 and minute
            // 30; a part that is not all digits leaves that field at its default.
            String[] startTimeS = this.plan.getStart_time().split(":");
            if (startTimeS != null && startTimeS.length > 1) {
                String s = startTimeS[0];
                if (TextUtils.isDigitsOnly(s)) {
                    this.startHour = Integer.parseInt(s);
                }
                String m = startTimeS[1];
                if (TextUtils.isDigitsOnly(m)) {
                    this.startMinute = Integer.parseInt(m);
                }
            }
            String[] endTimeS = this.plan.getEnd_time().split(":");
            if (endTimeS != null && endTimeS.length > 1) {
                String h = endTimeS[0];
                if (TextUtils.isDigitsOnly(h)) {
                    this.endHour = Integer.parseInt(h);
                }
                String m = endTimeS[1];
                if (TextUtils.isDigitsOnly(m)) {
                    this.endMinute = Integer.parseInt(m);
                }
            }
            // The copy is taken after parsing and before the onGet calls below, so later edits to
            // plan do not reach the snapshot.
            originalPlan = this.plan.copy();
        }
        // The record and channel numbers default to 1 when the extras are absent.
        this.recordNo = intent.getIntExtra(EXTRA_RECORD_NO, 1);
        this.channelNo = intent.getIntExtra(EXTRA_CHANNEL_NO, 1);
        // With no incoming plan, a blank plan set to every weekday is used.
        if (this.plan == null) {
            this.plan = new RecordPlan();
            this.plan.setWeek(RepeatBean.everyday().getWeek());
        }
        RepeatBean repeatBean = null;
        List<Weekday> weeks = this.plan.getWeek();
        repeatBean = new RepeatBean(weeks);
        // These calls also rewrite the plan's times in normalised form; for example, a stored
        // "8:5" is parsed as 8 and 5 and becomes "08:05:00".
        onGetRepeat(repeatBean);
        onGetStartTime(startHour, startMinute);
        onGetEndTime(endHour, endMinute);
    }

    public static void startActivity(Context context, String deviceId, RecordPlan plan, int recordNo, int channelNo) {
        Intent intent = new Intent(context, MSdPlanActivity.class);
        intent.putExtra(EXTRA_DEVICE_ID, deviceId);
        intent.putExtra(EXTRA_PLAN, plan);
        intent.putExtra(EXTRA_RECORD_NO, recordNo);
        intent.putExtra(EXTRA_CHANNEL_NO, channelNo);
        context.startActivity(intent);
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 90 matches the one used in onClickRepeat; the chosen RepeatBean replaces
        // the plan's weekdays and the repeat label.
        if (requestCode == 90
                && resultCode == Activity.RESULT_OK && data != null) {
            Serializable selectedDate = data.getSerializableExtra(MRepeatPlanSelectActivity.repeatBeanKey);
            if (selectedDate != null && selectedDate instanceof RepeatBean) {
                RepeatBean repeatBean = (RepeatBean) selectedDate;
                onGetRepeat(repeatBean);
            }
        }
    }

    @OnClick(R.id.velravik_setting_sd_plan_end_time_rl)
    void onClickEndTime() {
        // The picker opens on the current end time in 24-hour mode.
        new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                onGetEndTime(hourOfDay, minute);
            }
        }, endHour, endMinute, true).show();
    }

    @OnClick(R.id.tvRight)
    void onClickEnsure() {
        if (plan == null) {
            Toast.makeText(this, R.string.not_valid_params, Toast.LENGTH_SHORT).show();
            return;
        }
        // A plan with no weekdays falls back to the week from RepeatBean.once().
        if (plan.getWeek() == null) {
            RepeatBean repeatBean = RepeatBean.once();
            plan.setWeek(repeatBean.getWeek());
        }

        String.format("%02d:%02d:00", startHour, startMinute);
        String.format("%02d:%02d:00", endHour, endMinute);
        String.valueOf(recordNo);
        String.valueOf(channelNo);
        // Locale.US keeps ASCII digits in the stored times; hour 7 and minute 5 become "07:05:00".
        plan.setStart_time(String.format(Locale.US, "%02d:%02d:00",startHour, startMinute));
        plan.setEnd_time(String.format(Locale.US, "%02d:%02d:00",endHour, endMinute));
        // A saved plan is always marked as switched on.
        plan.setStatus_open(true);
        plan.setRecord_no(recordNo);
        // The outcome comes back through onSetRecPlanSucc or showError, with showLoading and
        // hideLoading around the request.
        presenter.setRecPlan(deviceId, channelNo, plan);
    }

    @OnClick(R.id.velravik_setting_sd_plan_repeat_rl)
    void onClickRepeat() {
        // The current weekdays are passed in so the selector can open with them; the result
        // arrives in onActivityResult under code 90.
        RepeatBean repeatBean = plan != null ? new RepeatBean(plan.getWeek()) : null;
        MRepeatPlanSelectActivity.startActivityWithoutOnce(this, 90, repeatBean);
    }

    @OnClick(R.id.velravik_setting_sd_plan_start_time_rl)
    void onClickStartTime() {
        new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                onGetStartTime(hourOfDay, minute);
            }
        }, startHour, startMinute, true).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // loadIntent has to follow ButterKnife.bind, because the callbacks it triggers write to
        // the bound TextViews.
        setContentView(R.layout.activity_sd_plan);
        unbinder = ButterKnife.bind(this);
        setNormalTitleView(R.id.title_sd_plan, getResources().getString(R.string.add_plan));
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(getResources().getString(R.string.confirm));
        loadIntent();
        // The presenter is only needed when confirm is pressed, so creating it after loadIntent is
        // enough.
        presenter = new SdPlanPresenterImpl(this);
    }


    @Override
    public void onGetEndTime(int hour, int minute) {
        endHour = hour;
        endMinute = minute;
        // The label shows "HH:MM", while the plan stores "HH:MM:00" with zero seconds.
        endTv.setText(String.format("%02d:%02d", endHour, endMinute));
        plan.setEnd_time(String.format(Locale.US, "%02d:%02d:00",this.endHour, this.endMinute));
    }

    @Override
    public void onGetRepeat(RepeatBean repeatBean) {
        String dateString = repeatBean.getRepeatString();
        repeatTv.setText(dateString);
        // Only the weekdays are kept on the plan; the label text is derived from the bean and is
        // not stored.
        plan.setWeek(repeatBean.getWeek());
    }

    @Override
    public void onGetStartTime(int hour, int minute) {
        startHour = hour;
        startMinute = minute;
        startTv.setText(String.format("%02d:%02d", startHour, startMinute));
        plan.setStart_time(String.format(Locale.US, "%02d:%02d:00",this.startHour, this.startMinute));
    }

    @Override
    public void onSetRecPlanSucc() {
        // A successful save closes the screen.
        ToastUtils.showToast(getResources().getString(R.string.success));
        finish();
    }

    @Override
    public void showError(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }
}
