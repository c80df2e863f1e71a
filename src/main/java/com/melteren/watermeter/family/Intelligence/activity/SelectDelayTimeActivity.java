/*
 * Lets the user pick a delay in minutes and seconds on a wheel picker embedded in the screen, and
 * turns it into a count of seconds for the smart task held by SmartTaskManager. Each wheel change
 * pushes the picked time through onTimeSelect into delayTime as a formatted string. The confirm
 * button parses that string. In edit mode it writes the delay onto the execute item at the given
 * position; otherwise it adds the delay to the manager's pending delay. It then opens
 * CreateTaskActivity and finishes.
 */
package com.melteren.watermeter.family.Intelligence.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.lib.WheelView;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.family.Intelligence.bean.AddSmartTask;
import com.melteren.watermeter.family.Intelligence.bean.Execute;
import com.melteren.watermeter.smarttask.manager.SmartTaskManager;
import com.melteren.watermeter.util.DateUtil;
import com.melteren.watermeter.util.ToastUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SelectDelayTimeActivity extends BaseActivity {
    private static final String EXTRA_EDIT = "edit";

    private static final String EXTRA_EDIT_POSITION = "edit_position";
    @BindView(R.id.tvRight)
    TextView tvRight;

    /**
     * Null until onTimeSelect first runs, so pressing confirm before moving a wheel shows the
     * "select delay" toast.
     */
    private String delayTime;
    /*编辑时参数*/
    private boolean edit = false;
    /**
     * -1 is the default when no position extra is sent. In edit mode a negative position changes
     * nothing, but confirm still navigates onward.
     */
    private int editPosition = -1;  /*编辑事列表item 位置*/

    private com.bigkoo.pickerview.TimePickerView pickerView;
    private FrameLayout pickerContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_delay_time);
        unbinder = ButterKnife.bind(this);
        setNormalTitleView(R.id.title_timing_task, getString(R.string.delay_time));
        init();
    }

    private void init() {
        setTitleRightText(getString(R.string.confirm), R.color.saveColor);
        // Missing extras give add mode, which is how startActivity opens this screen.
        edit = getIntent().getBooleanExtra(EXTRA_EDIT, false);
        editPosition = getIntent().getIntExtra(EXTRA_EDIT_POSITION, -1);
        showPicker();
    }


    private void showPicker() {
        // This container is passed to setDecorView, so the picker draws inside the layout rather
        // than over the whole window.
        pickerContainer = (FrameLayout) findViewById(R.id.fl_one);
        buildPicker();
        pickerView.show();
    }

    private void buildPicker() {
        // The current time is both the initial value and the end of the selectable range, so the
        // wheels open at the present minute and second.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(2013, 0, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2019, 11, 28);

        pickerView = new com.bigkoo.pickerview.TimePickerView.Builder(mContext, new com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The wheels are the only source of calls here, through returnData. The confirm
                // handler expects this string to split on ":" into exactly two numbers.
                delayTime = DateUtil.formatDateWith(date, DateUtil.MINUTE_SECOND_FORMAT);
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_time, new com.bigkoo.pickerview.listener.CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // There is no picker submit button. Each wheel listener calls returnData
                        // so that any scroll refreshes delayTime right away.
                        WheelView min = (WheelView) v.findViewById(R.id.min);
                        WheelView second = (WheelView) v.findViewById(R.id.second);
                        min.setOnItemSelectedListener(new com.bigkoo.pickerview.listener.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(int index) {
                                pickerView.returnData();
                            }
                        });
                        second.setOnItemSelectedListener(new com.bigkoo.pickerview.listener.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(int index) {
                                pickerView.returnData();
                            }
                        });
                    }
                })
                .setType(new boolean[]{false, false, false, false, true, true})//分别对应年月日时分秒，true默认显示false"隐藏
                .setLabel("", "", "", "", getString(R.string.minute), getString(R.string.second)) //设置空字符串以隐藏单位提示   hide label
                .setDividerColor(0xFF444444).setContentSize(20)
                .setDate(selectedDate)
                .setRangDate(startDate, selectedDate)//设置可以选择的时间范围
                .setDecorView(pickerContainer)
                .setBackgroundId(0)
                .setOutSideCancelable(false)
                .build();
        // The back key, like outside taps, does not dismiss the picker, so it stays shown in the
        // container while the screen is open.
        pickerView.setKeyBackCancelable(false);
    }

    @OnClick({R.id.tvRight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvRight:
                if (TextUtils.isEmpty(delayTime)) {
                    ToastUtils.show(getString(R.string.please_select_delay_time));
                    return;
                }
                // The delay stays 0 if the string does not split into two parts or a part fails to
                // parse, since the exception is swallowed. For example, "02:30" gives 2 * 60 + 30
                // = 150 seconds.
                int delay = 0;
                try {
                    String[] mSelectTimes = delayTime.split(":");
                    if (mSelectTimes.length == 2) {
                        delay = Integer.valueOf(mSelectTimes[0]) * 60 + Integer.valueOf(mSelectTimes[1]);
                    }
                } catch (Exception e) {
                }
                // Zero is rejected with the same toast, so both wheels at 00 cannot be confirmed.
                if (delay > 0) {
                    if (edit) {
                        if (editPosition >= 0) {
                            AddSmartTask task = SmartTaskManager.getInstance().getTask();
                            // If the manager holds no task, nothing is stored, yet the screen
                            // still moves on to CreateTaskActivity.
                            if (task != null) {
                                List<Execute> executes = task.getExecuteList();
                                // A size of at least editPosition + 1 means the index exists.
                                // Otherwise the delay is kept as pending instead.
                                if (executes != null && executes.size() >= (editPosition + 1)) {
                                    executes.get(editPosition).setDelayTime(delay);
                                } else {
                                    SmartTaskManager.getInstance().setPendingDelay(delay);
                                }
                            }
                        }
                    } else {
                        // A positive pending delay is added to, not replaced. For example, pending
                        // 60 plus a new 150 stores 210. A zero or negative pending value is
                        // overwritten by the new delay.
                        int time = delay;
                        if (SmartTaskManager.getInstance().getPendingDelay() > 0) {
                            time += SmartTaskManager.getInstance().getPendingDelay();
                        }
                        SmartTaskManager.getInstance().setPendingDelay(time);
                    }
                    CreateTaskActivity.startActivity(mContext);
                    finish();
                } else {
                    ToastUtils.show(getString(R.string.please_select_delay_time));
                }
                break;
        }
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, SelectDelayTimeActivity.class);
        context.startActivity(intent);
    }

    /**
     * Opens the picker in edit mode for the execute item at this position in the manager's current
     * task.
     */
    public static void startEditActivity(Context context, int position) {
        Intent intent = new Intent(context, SelectDelayTimeActivity.class);
        intent.putExtra(EXTRA_EDIT, true);
        intent.putExtra(EXTRA_EDIT_POSITION, position);
        context.startActivity(intent);
    }
}
