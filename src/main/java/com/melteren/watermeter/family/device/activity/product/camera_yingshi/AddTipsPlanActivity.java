/*
 * Lets the user create or edit a device's time plan by picking a start time, an end time and
 * repeat days, then posts the plan to the server. Each picked value goes into a text view, which
 * the confirm step checks for emptiness, and into a RecordPlan, which supplies the submitted
 * values. When a plan is passed in, its times and its seven-character repeat string are loaded
 * into both, and its id is sent along with the save. Repeat days come back from
 * MRepeatPlanSelectActivity under request code 90, and a successful save posts
 * AddMessagePlanSuccessEvent and closes the screen.
 */
package com.melteren.watermeter.family.device.activity.product.camera_yingshi;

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
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.bean.GetMessagePlanResultBean;
import com.melteren.watermeter.bean.SetMessagePlanRequestBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.event.AddMessagePlanSuccessEvent;
import com.melteren.watermeter.family.device.activity.product.camera.setting.repeat.MRepeatPlanSelectActivity;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.LogUtils;
import com.melteren.watermeter.util.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class AddTipsPlanActivity extends BaseActivity implements SdPlanView {
    @BindView(R.id.velravik_setting_sd_plan_start_time_tv)
    TextView startTv;
    @BindView(R.id.velravik_setting_sd_plan_end_time_tv)
    TextView endTv;
    @BindView(R.id.velravik_setting_sd_plan_repeat_tv)
    TextView repeatTv;

    private static final String EXTRA_PLAN_KEY = "plan";

    private FamilyDeviceList.FamilyDevice device;
    private GetMessagePlanResultBean.TimePlanListBean timePlan;


    private static final int MAX_MINUTE = 59;
    private static final int MAX_HOUR = 23;

    /**
     * Holds the values that get submitted: the times as HH:mm:00 strings and the selected
     * weekdays. It is created in onCreate, before any click can reach it.
     */
    private RecordPlan recordPlan;

    /**
     * Starting values for the time pickers are 00:00 for the start and 23:59 for the end. Edit
     * mode fills only the text views and recordPlan, so the pickers still open at these values
     * until the user picks a time.
     */
    private int startHour;
    private int startMinute;
    private int endHour = MAX_HOUR;
    private int endMinute = MAX_MINUTE;

    /**
     * -1 marks a new plan; any other value is sent as timePlanId in submitPlan.
     */
    private int timePlanId = -1;

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Must match the request code passed in onClickRepeat.
            case 90:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        Serializable repeatBean = data.getSerializableExtra(MRepeatPlanSelectActivity.repeatBeanKey);
                        // The instanceof test also rejects null, and a rejected result leaves the
                        // current repeat unchanged.
                        if (repeatBean == null || !(repeatBean instanceof RepeatBean)) {return;}
                        onGetRepeat((RepeatBean) repeatBean);
                    }
                }
                break;
        }
    }

    @OnClick(R.id.velravik_setting_sd_plan_end_time_rl)
    void onClickEndTime() {
        TimePickerDialog dialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                onGetEndTime(hourOfDay, minute);
            }
        }, endHour, endMinute, true);
        dialog.show();
    }

    @OnClick(R.id.tvRight)
    void onClickEnsure() {
        if (recordPlan == null) {
            Toast.makeText(this, R.string.not_valid_params, Toast.LENGTH_SHORT).show();
        } else {
            // Whether each field was chosen is judged from the text of its view, and the checks
            // run in the order start, end, repeat.
            if (TextUtils.isEmpty(startTv.getText().toString())) {
                Toast.makeText(this, getString(R.string.select_start_time), Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(endTv.getText().toString())) {
                Toast.makeText(this, getString(R.string.select_end_time), Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(repeatTv.getText().toString())) {
                Toast.makeText(this, getString(R.string.select_repeat), Toast.LENGTH_SHORT).show();
                return;
            }
            // A null week is replaced with the week of RepeatBean.once() before it is encoded.
            if (recordPlan.getWeek() == null) {
                recordPlan.setWeek(RepeatBean.once().getWeek());
            }
            String start_time = recordPlan.getStart_time();
            String end_time = recordPlan.getEnd_time();
            LogUtils.logDebug("start time=======" + start_time);
            LogUtils.logDebug("end time=======" + end_time);
            //1/2/3/4/5/6/7
            List<Integer> listWeek = new ArrayList<>();
            // Builds the seven-character repeat string. Every slot starts at 0, and each selected
            // day writes its own day value into slot dayValue - 1. Day values 1, 3 and 5 give
            // 1030500, and all seven days give 1234567.
            for (int i = 0; i < 7; i++) {
                listWeek.add(0);
            }
            List<Weekday> week = recordPlan.getWeek();
            for (int i = 0; i < week.size(); i++) {
                listWeek.set(week.get(i).getDayValue() - 1, week.get(i).getDayValue());
            }
            StringBuilder builder = new StringBuilder();
            for (Integer day : listWeek) {
                builder.append(String.valueOf(day));
            }
            LogUtils.logDebug("week=======" + builder.toString());

            submitPlan(start_time, end_time, builder.toString());
        }
    }

    @OnClick(R.id.velravik_setting_sd_plan_repeat_rl)
    void onClickRepeat() {
        RepeatBean repeat = null;
        if (recordPlan != null) {
            List<Weekday> week = recordPlan.getWeek();
            repeat = new RepeatBean(week);
        }
        // Passes the current week so the picker can preselect it; the choice comes back through
        // onActivityResult.
        MRepeatPlanSelectActivity.startActivityWithoutOnce(this, 90, repeat);
    }

    @OnClick(R.id.velravik_setting_sd_plan_start_time_rl)
    void onClickStartTime() {
        TimePickerDialog dialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                onGetStartTime(hourOfDay, minute);
            }
        }, startHour, startMinute, true);
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sd_plan);
        unbinder = ButterKnife.bind(this);
        setNormalTitleView(R.id.title_sd_plan, getResources().getString(R.string.add_plan));
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(getResources().getString(R.string.confirm));
        recordPlan = new RecordPlan();

        // The "object" key must match the one written by start, and the plan extra is present only
        // when editing.
        device = getIntent().getParcelableExtra("object");
        timePlan = (GetMessagePlanResultBean.TimePlanListBean) getIntent().getSerializableExtra(EXTRA_PLAN_KEY);

        if (timePlan != null) {
            timePlanId = timePlan.getTimePlanId();

            startTv.setText(timePlan.getStartTime());
            recordPlan.setStart_time(timePlan.getStartTime());

            endTv.setText(timePlan.getEndTime());
            recordPlan.setEnd_time(timePlan.getEndTime());

            // buildRepeatText clears and fills this list in place, so recordPlan receives the
            // decoded days through the same list.
            List<Weekday> week = new ArrayList<>();
            repeatTv.setText(buildRepeatText(week));
            recordPlan.setWeek(week);
        }
    }



    @Override
    public void onGetEndTime(int hour, int minute) {
        endHour = hour;
        endMinute = minute;
        // The label uses the default locale, while the stored value forces Locale.US digits and
        // appends seconds; hour 7 and minute 5 give 07:05 on screen and 07:05:00 in recordPlan.
        endTv.setText(String.format("%02d:%02d", hour, minute));
        recordPlan.setEnd_time(String.format(Locale.US, "%02d:%02d:00", endHour, endMinute));
    }

    @Override
    public void onGetRepeat(RepeatBean repeatBean) {
        String repeatText = repeatBean.getRepeatString();
        repeatTv.setText(repeatText);
        recordPlan.setWeek(repeatBean.getWeek());
    }

    @Override
    public void onGetStartTime(int hour, int minute) {
        startHour = hour;
        startMinute = minute;
        // Same split as onGetEndTime: HH:mm for display and HH:mm:00 for submission.
        startTv.setText(String.format("%02d:%02d", hour, minute));
        recordPlan.setStart_time(String.format(Locale.US, "%02d:%02d:00", startHour, startMinute));
    }

    @Override
    public void onSetRecPlanSucc() {
        ToastUtils.showToast(getResources().getString(R.string.success));
        finish();
    }

    @Override
    public void showError(String s) {
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    /**
     * Passing a null timePlanBean opens the screen in add mode, because onCreate then finds no
     * plan extra.
     */
    public static void start(Context context, FamilyDeviceList.FamilyDevice device, GetMessagePlanResultBean.TimePlanListBean timePlanBean) {
        Intent intent = new Intent(context, AddTipsPlanActivity.class);
        intent.putExtra("object", device);
        if (timePlanBean != null) {
            intent.putExtra(EXTRA_PLAN_KEY, timePlanBean);
        }
        context.startActivity(intent);
    }

    /**
     * 构建重复信息
     */
    private String buildRepeatText(List<Weekday> week) {
        // The stored string holds, at position i, the digit i+1 when that day repeats and 0
        // otherwise, with Monday at position 0; the caller's list is refilled with the matching
        // Weekday values while the label is built.
        week.clear();
        // This array is read with Sunday at index 0, so Monday to Saturday use indexes 1 to 6 and
        // Sunday uses 0.
        String[] weeks = mContext.getResources().getStringArray(R.array.week);

        if (timePlan.getRepeatTimes().length() == 7) {
            // With no 0 anywhere, every day counts as selected, so 1234567 yields the everyday
            // label and all seven weekdays.
            if(!timePlan.getRepeatTimes().contains("0")) {
                week.addAll(Weekday.everyday());
                return mContext.getString(R.string.everyday);
            }else {
                StringBuilder builder = new StringBuilder();
                // A position counts only when it holds its own digit; 1030500 yields the Monday,
                // Wednesday and Friday names joined by commas.
                if(String.valueOf(timePlan.getRepeatTimes().charAt(0)).equals("1")) {
                    builder.append(weeks[1]);
                    week.add(Weekday.Monday);
                }
                if(String.valueOf(timePlan.getRepeatTimes().charAt(1)).equals("2")) {
                    // A comma goes in only when a name is already present, so no separator leads
                    // the label.
                    if(builder.toString().length() != 0) builder.append(",");
                    builder.append(weeks[2]);
                    week.add(Weekday.Tuesday);
                }
                if(String.valueOf(timePlan.getRepeatTimes().charAt(2)).equals("3")) {
                    if(builder.toString().length() != 0) builder.append(",");
                    builder.append(weeks[3]);
                    week.add(Weekday.Wednesday);
                }
                if(String.valueOf(timePlan.getRepeatTimes().charAt(3)).equals("4")) {
                    if(builder.toString().length() != 0) builder.append(",");
                    builder.append(weeks[4]);
                    week.add(Weekday.Thursday);
                }
                if(String.valueOf(timePlan.getRepeatTimes().charAt(4)).equals("5")) {
                    if(builder.toString().length() != 0) builder.append(",");
                    builder.append(weeks[5]);
                    week.add(Weekday.Friday);
                }
                if(String.valueOf(timePlan.getRepeatTimes().charAt(5)).equals("6")) {
                    if(builder.toString().length() != 0) builder.append(",");
                    builder.append(weeks[6]);
                    week.add(Weekday.Saturday);
                }
                if(String.valueOf(timePlan.getRepeatTimes().charAt(6)).equals("7")) {
                    if(builder.toString().length() != 0) builder.append(",");
                    builder.append(weeks[0]);
                    week.add(Weekday.Sunday);
                }

                // A string of only zeros, 0000000, selects nothing and falls back to the once
                // label and the once week.
                if (builder.toString().length() == 0) {
                    week.addAll(RepeatBean.once().getWeek());
                    return mContext.getString(R.string.once);
                } else {
                    return builder.toString();
                }
            }
        }else {
            // Any other length yields an empty label and an empty week, which onClickEnsure then
            // rejects as no repeat chosen.
            return "";
        }
    }

    private void submitPlan(String startTime, String endTime, String reqeat) {
        showProgressDialog();
        // The token and user id come from the user info held by MyApp.
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        SetMessagePlanRequestBean requestBean = new SetMessagePlanRequestBean();
        requestBean.setToken(userInfo.getToken());
        requestBean.setUserId(userInfo.getUserId());
        requestBean.setDeviceId(device.getDeviceId());
        requestBean.setStartTime(startTime);
        requestBean.setEndTime(endTime);
        requestBean.setRepeat(reqeat);

        // Only an edit carries an id; adding and editing both post to the same URL.
        if (timePlanId != -1) {
            requestBean.setTimePlanId(timePlanId);
        }

        // Every callback hides the progress dialog shown above. Only retCode "0" counts as saved:
        // it shows a toast, posts AddMessagePlanSuccessEvent for listening screens and finishes,
        // while any other code shows the server's message.
        HttpUtil.postJsonTyped(UrlConfig.addHardwareTimePlanUrl, requestBean.toJsonString(), BaseResultBean.class, new Callback2<BaseResultBean>() {
            @Override
            public void onFailure(String msg) {
                hideProgressDialog();
                // Concatenating with an empty string turns a null message into the text null
                // before it reaches the toast.
                ToastUtils.showToast("" + msg);
            }

            @Override
            public void onSuccess(BaseResultBean o) {
                hideProgressDialog();
                if ("0".equals(o.getRetCode())) {
                    ToastUtils.showToast(getString(R.string.add_successfully));
                    EventBus.getDefault().post(new AddMessagePlanSuccessEvent());
                    finish();
                } else {
                    ToastUtils.showToast(o.getRetMsg());
                }
            }

            @Override
            public void onResponse(String resultString) {
                hideProgressDialog();
                ToastUtils.showToast("" + resultString);
            }
        });
    }
}
