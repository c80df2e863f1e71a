/*
 * Edits one SD-card recording plan for a device channel. The launching Intent supplies the device
 * id, an optional existing plan, the record number and the channel number. The screen shows start
 * time, end time and repeat days, and writes each edit straight into the working RecordPlan. Time
 * pickers and a repeat-selection screen feed the onGet* callbacks, which update both the text
 * views and the plan. Confirming stamps the times, open status and record number onto the plan and
 * hands it to the presenter, whose callbacks drive the loading, error and success views.
 */
package com.velravik.video.setting.sd_manage.sd_plan;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.device.bean.RecordPlan;
import com.velravik.sdk.device.constant.Weekday;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.setting.repeat.RepeatPlanSelectActivity;
import com.velravik.video.setting.repeat.model.RepeatBean;
import com.velravik.video.setting.sd_manage.sd_plan.presenter.SdPlanPresenter;
import com.velravik.video.setting.sd_manage.sd_plan.presenter.SdPlanPresenterImpl;
import com.velravik.video.util.ToastUtil;
import com.example.administrator.danaleplusdemo.R;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

public class SdPlanActivity extends BaseActivity implements SdPlanView {
    @BindView(R.id.velravik_setting_sd_plan_start_time_tv)
    TextView startTv;
    @BindView(R.id.velravik_setting_sd_plan_end_time_tv)
    TextView endTv;
    @BindView(R.id.velravik_setting_sd_plan_repeat_tv)
    TextView repeatTv;

    /**
     * Defaults used when no plan is passed in, so a new plan spans the whole day from 00:00 (the
     * zero-initialised start fields) to 23:59.
     */
    private static final int DEFAULT_END_HOUR = 23;
    private static final int DEFAULT_END_MINUTE = 59;

    /**
     * Extra keys are prefixed with the class name; startActivity writes them and loadIntent reads
     * them back, so both must use these same constants.
     */
    private static final String KEY_DEVICE_ID = SdPlanActivity.class.getName() + ".KEY_DEVICE_ID";
    private static final String KEY_PLAN = SdPlanActivity.class.getName() + "" +
            ".KEY_PLAN";
    private static final String KEY_RECORD_NO = SdPlanActivity.class.getName() + "" +
            ".KEY_RECORD_NO";
    private static final String KEY_CHANNEL_NO = SdPlanActivity.class.getName() + "" +
            ".KEY_CHANNEL_NO";

    /**
     * Snapshot of the plan as received, taken with copy() because the onGet* callbacks mutate
     * recordPlan in place; checkModified compares against it.
     */
    private RecordPlan originPlan;

    private String mDeivceId;
    private int startHour;
    private int startMinute;
    private int endHour = DEFAULT_END_HOUR;
    private int endMinute = DEFAULT_END_MINUTE;
    SdPlanPresenter mPresenter;

    /**
     * Working plan edited by the callbacks; loadIntent makes it non-null before the first
     * callback, since onGetRepeat, onGetStartTime and onGetEndTime dereference it.
     */
    private RecordPlan recordPlan;
    private int thisRecordNo;
    private int thisChannelNo;

    /**
     * Reports a change only when a working plan exists and differs by equals() from the snapshot;
     * two nulls, or a null working plan, count as unchanged.
     */
    private boolean checkModified() {
        if (null == this.recordPlan && null == originPlan) {
            return false;
        }
        return null != recordPlan ? !this.recordPlan.equals(originPlan) : false;
    }

    private void loadIntent() {
        Intent intent = getIntent();
        if (intent == null)
            finish();
        String deviceId = intent.getStringExtra(KEY_DEVICE_ID);
        if (TextUtils.isEmpty(deviceId))
            finish();
        mDeivceId = deviceId;
        Serializable serializable = intent.getSerializableExtra(SdPlanActivity.KEY_PLAN);
        if (serializable != null) {
            RecordPlan recordPlan = (RecordPlan) serializable;
            this.recordPlan = recordPlan;
            // Times are read as colon-separated fields, e.g. "08:30:00" splits into 08, 30 and 00,
            // giving startHour 8 and startMinute 30; a field with non-digit characters leaves the
            // earlier value in place.
            String startTime = recordPlan.getStart_time();
            String[] startTimes = startTime.split(":");
            if (startTimes != null && startTimes.length > 1) {
                String hour = startTimes[0];
                if (TextUtils.isDigitsOnly(hour)) {
                    startHour = Integer.parseInt(hour);
                }

                String minute = startTimes[1];
                if (TextUtils.isDigitsOnly(minute)) {
                    startMinute = Integer.parseInt(minute);
                }
            }

            String endTime = recordPlan.getEnd_time();
            String[] endTimes = endTime.split(":");
            if (endTimes != null && endTimes.length > 1) {
                String hour = endTimes[0];
                if (TextUtils.isDigitsOnly(hour)) {
                    endHour = Integer.parseInt(hour);
                }

                String minute = endTimes[1];
                if (TextUtils.isDigitsOnly(minute)) {
                    endMinute = Integer.parseInt(minute);
                }
            }

            originPlan = recordPlan.copy();
        }
        // Record and channel numbers default to 1 when the extras are absent.
        thisRecordNo = intent.getIntExtra(KEY_RECORD_NO, 1);
        thisChannelNo = intent.getIntExtra(KEY_CHANNEL_NO, 1);
        // A fresh plan repeats every day; it must exist before the three calls below, which write
        // the displayed values back into it.
        if (null == recordPlan) {
            recordPlan = new RecordPlan();
            recordPlan.setWeek(RepeatBean.everyday().getWeek());
        }

        List<Weekday> week = recordPlan.getWeek();

        // Routing the parsed values through the view callbacks fills the text views and rewrites
        // the plan's times in HH:mm:00 form in one place.
        onGetRepeat(new RepeatBean(week));
        onGetStartTime(startHour, startMinute);
        onGetEndTime(endHour, endMinute);
    }

    public static void startActivity(Context context, String deviceId, RecordPlan recordPlan, int recordNo, int channelNo) {
        Intent intent = new Intent(context, SdPlanActivity.class);
        intent.putExtra(KEY_DEVICE_ID, deviceId);
        intent.putExtra(KEY_PLAN, recordPlan);
        intent.putExtra(KEY_RECORD_NO, recordNo);
        intent.putExtra(KEY_CHANNEL_NO, channelNo);
        context.startActivity(intent);
    }

    @Override
    public void hideLoading() {
        cancelLoading();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 90 matches the one onClickRepeat passes to the repeat selector; only a
        // RepeatBean result is applied.
        if (requestCode == 90 && resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            Serializable serializableExtra = data.getSerializableExtra(RepeatPlanSelectActivity.KEY_REPEAT_BEAN);
            if (serializableExtra != null && serializableExtra instanceof RepeatBean) {
                RepeatBean repeatBean = (RepeatBean) serializableExtra;
                onGetRepeat(repeatBean);
            }
        }
    }

    @Override
    public void onBackPressed() {
        onClickBack();
    }

    @OnClick(R.id.velravik_socket_title_back)
    void onClickBack() {
        finish();
    }

    @OnClick(R.id.velravik_setting_sd_plan_end_time_rl)
    void onClickEndTime() {
        // The picker opens on the current end time in 24-hour mode and reports the chosen time
        // through onGetEndTime.
        new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                onGetEndTime(hourOfDay, minute);
            }
        }, endHour, endMinute, true).show();
    }

    @OnClick(R.id.velravik_setting_sd_manage_ensure_iv)
    void onClickEnsure() {
        if (null == recordPlan) {
            Toast.makeText(this, R.string.not_valid_params, Toast.LENGTH_SHORT).show();
            return;
        }
        // A plan without weekdays falls back to the one-time repeat set before saving.
        if (null == recordPlan.getWeek()) {
            recordPlan.setWeek(RepeatBean.once().getWeek());
        }
        // Locale.US keeps the digits ASCII, e.g. 7 and 5 become "07:05:00"; the plan is also
        // marked open and tagged with the record number before the presenter saves it for the
        // channel.
        recordPlan.setStart_time(String.format(Locale.US, "%02d:%02d:00", startHour, startMinute));
        recordPlan.setEnd_time(String.format(Locale.US, "%02d:%02d:00", endHour, endMinute));
        recordPlan.setStatus_open(true);
        recordPlan.setRecord_no(thisRecordNo);
        mPresenter.setRecPlan(mDeivceId, thisChannelNo, recordPlan);
    }

    @OnClick(R.id.velravik_setting_sd_plan_repeat_rl)
    void onClickRepeat() {
        // The selector starts from the plan's current weekdays and is launched without the
        // one-time option.
        RepeatBean repeatBean = null != recordPlan ? new RepeatBean(recordPlan.getWeek()) : null;
        RepeatPlanSelectActivity.startActivityWithoutOnce(this, 90, repeatBean);
    }

    @OnClick(R.id.velravik_setting_sd_plan_start_time_rl)
    void onClickStartTime() {
        new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                onGetStartTime(hourOfDay, minute);
            }
        }, startHour, startMinute, true).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sd_plan);
        ButterKnife.bind(this);
        // loadIntent runs after ButterKnife.bind because it updates the bound text views; the
        // presenter is created only afterwards, so nothing in loadIntent may call it.
        loadIntent();
        mPresenter = new SdPlanPresenterImpl(this);
    }

    @Override
    public void onGetEndTime(int endHour, int endMinute) {
        this.endHour = endHour;
        this.endMinute = endMinute;

        // The view shows HH:mm while the plan stores HH:mm:00.
        endTv.setText(String.format("%02d:%02d", endHour, endMinute));

        recordPlan.setEnd_time(String.format(Locale.US, "%02d:%02d:00", this.endHour, this.endMinute));
    }

    @Override
    public void onGetRepeat(RepeatBean repeatBean) {
        String repeatString = repeatBean.getRepeatString();
        repeatTv.setText(repeatString);

        recordPlan.setWeek(repeatBean.getWeek());
    }

    @Override
    public void onGetStartTime(int startHour, int startMinute) {
        this.startHour = startHour;
        this.startMinute = startMinute;

        startTv.setText(String.format("%02d:%02d", startHour, startMinute));

        recordPlan.setStart_time(String.format(Locale.US, "%02d:%02d:00", this.startHour, this.startMinute));
    }

    @Override
    public void onSetRecPlanSucc() {
        // The toast uses the application context so it can outlive this Activity, which closes
        // right after.
        ToastUtil.showToast(getApplicationContext(), R.string.success);
        finish();
    }

    @Override
    public void showError(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading() {
        loading();
    }
}
