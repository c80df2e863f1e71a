/*
 * Lets the user create or edit one smart socket timer and submit it to the server. onCreate binds
 * the views and then calls init, which reads the operate type and ACTION extras and, when
 * modifying, fills the fields from the passed timer. The repeat popup, the custom day selection
 * and the two time pickers write into the shared repeat, startTime and endTime fields. The confirm
 * button checks those fields and then calls addTiming or modifyTiming. On return code "0" both
 * post an UpdateEvent on EventBus and close the screen; any other code only shows the server
 * message.
 */
package com.melteren.watermeter.family.device.activity.product.smartSocket;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.event.UpdateEvent;
import com.melteren.watermeter.family.device.activity.product.bean.TimerList;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.DateUtil;
import com.melteren.watermeter.util.PopupWindowUtils;
import com.melteren.watermeter.util.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SmartSocketAddTimingActivity extends BaseActivity {

    @BindView(R.id.tvRepeat)
    TextView tvRepeat;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.llRepeat)
    LinearLayout llRepeat;
    @BindView(R.id.llStart)
    LinearLayout llStart;
    @BindView(R.id.llEnd)
    LinearLayout llEnd;

    private TimePickerView startTimePicker;
    private TimePickerView endTimePicker;
    private PopupWindow repeatPopup;

    private List<String> repeatItems;
    /**
     * Day-code string sent to the server, built from weekNumbers entries or from getRepeatStr;
     * while it is null or empty, confirm reopens the repeat popup instead of submitting.
     */
    private String repeat;
    private String startTime = null;
    private String endTime = null;
    private TimerList.PlugTimer timer;
    public static final String ACTION = "ACTION";
    /**
     * A value of 1 means the timer uses a start time and shows only the start row; any other value
     * shows only the end row, and confirm checks endTime only when the value is 2.
     */
    private int action = 1;
    private String[] weekNumbers;
    private UserInfo userInfo;

    // 操作类型：新增，修改
    private int operateType;
    private List<String> weekNames;

    public static final int TYPE_ADD = 1;
    public static final int TYPE_MODIFY = 2;

    private void init() {
        // Defaults to TYPE_ADD when the caller passes no operateType extra.
        operateType = getIntent().getIntExtra("operateType", TYPE_ADD);
        String[] weeks = getResources().getStringArray(R.array.week);
        weekNames = new ArrayList<>(Arrays.asList(weeks));

        switch (operateType) {
            case TYPE_ADD:
                setNormalTitleView(R.id.title_socket_add_timing, getString(R.string.power_timing));
                break;
            case TYPE_MODIFY:
                setNormalTitleView(R.id.title_socket_add_timing, getString(R.string.modify_timing));

                // The timer is only read in modify mode; modifyTiming later takes its timerId and
                // status from it.
                timer = getIntent().getParcelableExtra("object");
                if (timer != null) {
                    repeat = timer.getRepeat();
                    // Turns the stored day-code string back into readable day names using the
                    // localized week array.
                    tvRepeat.setText(DateUtil.formatWeekRepeat(mContext, repeat, weeks));
                    startTime = timer.getStartTime();
                    tvStartTime.setText(startTime);
                    endTime = timer.getEndTime();
                    tvEndTime.setText(endTime);
                }
                break;
        }
        setTitleRightText(getString(R.string.confirm), R.color.white, R.color.corner_green);
        userInfo = MyApp.getInstance().getUserInfo();

        // Labels for the repeat popup; the chosen position is passed to getRepeatStr to get the
        // matching day code.
        repeatItems = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.repeat)));
        weekNumbers = getResources().getStringArray(R.array.weekNumber);

        action = getIntent().getIntExtra(ACTION, 1);
        // Only one of the two time rows is shown, so in add mode only one of startTime and endTime
        // gets set by a picker and the other stays null.
        if (action == 1) {
            llStart.setVisibility(View.VISIBLE);
            llEnd.setVisibility(View.GONE);
        } else {
            llStart.setVisibility(View.GONE);
            llEnd.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends the session fields plus repeat and both times; the time for the hidden row is sent as
     * null in add mode.
     */
    private void addTiming() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", userInfo.getToken());
        map.put("userId", userInfo.getUserId());
        map.put("version", "1.0.0");
        map.put("language", MyApp.getInstance().getLanguage());

        map.put("deviceId", userInfo.getDeviceId());
        map.put("repeat", repeat);
        map.put("startTime", startTime);
        map.put("endTime", endTime);


        // Every callback hides the dialog. onFailure and onResponse (network errors) also tell the user.
        showProgressDialog(getString(R.string.submiting));
        HttpUtil.postMap(UrlConfig.addSmartDeviceTimerUrl, map, new Callback2<TimerList>() {

            @Override
            public void onSuccess(TimerList timerList) {
                hideProgressDialog();
                // A "0" code means the server accepted the timer; any other code keeps the screen
                // open so the user can adjust and retry.
                if ("0".equals(timerList.getRetCode())) {
                    ToastUtils.show(getString(R.string.timing_add_successfully));
                    // Posts the update before finish so subscribers learn of the change even
                    // though this screen is closing.
                    EventBus.getDefault().post(new UpdateEvent(300));
                    finish();
                } else {
                    ToastUtils.show(timerList.getRetMsg());
                }
            }

            @Override
            public void onFailure(String error) {
                hideProgressDialog();
                ToastUtils.show(error);
            }

            @Override
            public void onResponse(String string) {
                hideProgressDialog();
                ToastUtils.show(getString(R.string.netWorkError));
            }
        });
    }

    private void showEndTimePicker() {
        // A new picker is built on every tap and replaces the previous one, so it always starts
        // from the library's default time rather than the current value.
        endTimePicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {
                endTime = DateUtil.formatDateWith(date, DateUtil.TIME_FORMAT);
                tvEndTime.setText(endTime);
            }
        })
                .setType(new boolean[]{false, false, false, true, true, false})
                .build();
        endTimePicker.show();
    }

    private void showRepeatPicker() {
        // The popup is built once and reused on later taps; both paths anchor it to tvEndTime.
        if (null == repeatPopup) {
            repeatPopup = PopupWindowUtils.showListMenuAt(this, tvEndTime, repeatItems,
                    new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                    repeatPopup.dismiss();
                    String r = getRepeatStr(position, weekNames);
                    // A null result from getRepeatStr leaves the current repeat value and label as
                    // they were.
                    if (r != null) {
                        repeat = r;
                        tvRepeat.setText(repeatItems.get(position));
                    }
                }
            });
        } else {
            PopupWindowUtils.showAtDefaultGravity(repeatPopup, this, tvEndTime);
        }
    }

    private void showStartTimePicker() {
        startTimePicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {
                startTime = DateUtil.formatDateWith(date, DateUtil.TIME_FORMAT);
                tvStartTime.setText(startTime);
            }
        })
                .setType(new boolean[]{false, false, false, true, true, false})
                .build();
        startTimePicker.show();
    }

    /**
     * Sends the same fields as addTiming plus the timer's id and its existing status, so editing
     * does not change whether the timer is enabled.
     */
    private void modifyTiming() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", userInfo.getToken());
        map.put("userId", userInfo.getUserId());
        map.put("version", "1.0.0");
        map.put("language", MyApp.getInstance().getLanguage());

        map.put("deviceId", userInfo.getDeviceId());
        map.put("repeat", repeat);
        map.put("startTime", startTime);
        map.put("timerId", timer.getTimerId());
        map.put("endTime", endTime);
        map.put("status", timer.getStatus());

        showProgressDialog(getString(R.string.submiting));
        HttpUtil.postMap(UrlConfig.updateSmartDeviceTimerUrl, map, new Callback2<TimerList>() {
            @Override
            public void onSuccess(TimerList timerList) {
                hideProgressDialog();
                if ("0".equals(timerList.getRetCode())) {
                    ToastUtils.show(getString(R.string.timing_add_successfully));
                    EventBus.getDefault().post(new UpdateEvent(300));
                    finish();
                } else {
                    ToastUtils.show(timerList.getRetMsg());
                }
            }

            @Override
            public void onFailure(String error) {
                hideProgressDialog();
                ToastUtils.show(error);
            }

            @Override
            public void onResponse(String string) {
                hideProgressDialog();
                ToastUtils.show(getString(R.string.netWorkError));
            }
        });
    }

    /**
     * Called with the custom day selection; sorting puts the days in order whatever order they
     * were tapped in. Example: positions [3, 0] sort to [0, 3], so the label becomes weekNames[0]
     * + " " + weekNames[3] + " " (with a trailing space) and repeat becomes weekNumbers[0] +
     * weekNumbers[3] joined without a separator.
     */
    @Override
    public void getCustomResult() {
        ArrayList<Integer> list = adapter.getSelectedPositions();
        Collections.sort(list);
        StringBuilder sb = new StringBuilder();
        StringBuilder numberBuilder = new StringBuilder();
        for (int i : list) {
            // The i % 7 keeps any position within the seven-day arrays.
            sb.append(weekNames.get(i % 7));
            sb.append(" ");
            numberBuilder.append(weekNumbers[i % 7]);
        }
        tvRepeat.setText(sb.toString());
        // With nothing selected this sets an empty string, which the confirm check treats the same
        // as no repeat.
        repeat = numberBuilder.toString();
    }

    @OnClick({R.id.llStart, R.id.llEnd, R.id.llRepeat, R.id.tvRight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llStart:
                showStartTimePicker();
                break;
            case R.id.llEnd:
                showEndTimePicker();
                break;
            case R.id.llRepeat:
                showRepeatPicker();
                break;
            case R.id.tvRight:
                // Checks run in a fixed order: repeat first, then the time for the visible row. At
                // each step the missing picker opens instead of submitting.
                if (TextUtils.isEmpty(repeat)) {
                    showRepeatPicker();
                    return;
                }
                if (action == 1 && TextUtils.isEmpty(startTime)) {
                    showStartTimePicker();
                    return;
                } else {
                    if (action == 2 && TextUtils.isEmpty(endTime)) {
                        showEndTimePicker();
                        return;
                    } else {
                        // An operateType other than add or modify passes validation but sends
                        // nothing.
                        switch (operateType) {
                            case TYPE_ADD:
                                addTiming();
                                break;
                            case TYPE_MODIFY:
                                modifyTiming();
                                break;
                        }
                    }
                }

                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_socket_add_timing);
        // Binding must come before init, because init writes to the bound text views and layouts.
        unbinder = ButterKnife.bind(this);
        init();
    }
}
