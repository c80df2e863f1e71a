/*
 * Edits the time trigger condition of the smart task that SmartTaskManager holds. The user picks
 * repeat days (from a popup list or getCustomResult) and an hour:minute start time. Confirm writes
 * the repeat code onto the shared task and either updates the condition at editPosition or adds a
 * new one. It then returns to CreateTaskActivity or moves on to ExecuteSelectionActivity. start
 * opens it for adding, and startForEdit opens it for editing an existing condition.
 */
package com.melteren.watermeter.family.Intelligence.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.event.FinishTaskSelectEvent;
import com.melteren.watermeter.family.Intelligence.bean.AddSmartTask;
import com.melteren.watermeter.family.Intelligence.bean.Condition;
import com.melteren.watermeter.smarttask.manager.SmartTaskManager;
import com.melteren.watermeter.util.DateUtil;
import com.melteren.watermeter.util.PopupWindowUtils;
import com.melteren.watermeter.util.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 定时-触发条件
 */
public class TimingTaskActivity extends BaseActivity {

    /**
     * Intent extra keys read in init; startForEdit sets all three, and start sets only the
     * continue flag.
     */
    private static final String EXTRA_IS_EDIT = "is_edit";
    private static final String EXTRA_EDIT_POSITION = "edit_position";
    private static final String EXTRA_CONTINUE_ADD_CONDITION = "create_task_page_continue_add_condition";
    private boolean editMode = false;
    /**
     * -1 means no position; it is only read when editMode is true.
     */
    private int editPosition = -1;

    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvBaseTitle)
    TextView tvBaseTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.diver)
    View diver;
    @BindView(R.id.tvRepeat)
    TextView tvRepeat;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    private TimePickerView startPicker;
    private String startTime;
    private PopupWindow popupWindow;
    private List<String> weekNames;
    private List<String> repeatOptions;
    private String[] weekNumbers;
    private String repeatCode;
    /**
     * When true, confirm goes back to CreateTaskActivity instead of opening
     * ExecuteSelectionActivity.
     */
    private boolean continueAddCondition = false;

    private void init() {
        editMode = getIntent().getBooleanExtra(EXTRA_IS_EDIT, false);
        editPosition = getIntent().getIntExtra(EXTRA_EDIT_POSITION, -1);
        continueAddCondition = getIntent().getBooleanExtra(EXTRA_CONTINUE_ADD_CONDITION, false);
        setTitleLeftText(getString(R.string.cancel), R.color.gray6);
        setTitleRightText(getString(R.string.confirm), R.color.saveColor);
        // Starts at seven zeros (no day chosen). If the user never picks a repeat, this value
        // passes through the confirm mapping unchanged.
        repeatCode = "0000000";
        String[] weekNames = getResources().getStringArray(R.array.week);
        this.weekNames = new ArrayList<>(Arrays.asList(weekNames));
        this.repeatOptions = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.repeat)));
        this.weekNumbers = getResources().getStringArray(R.array.weekNumber);
    }

    /**
     * Posts FinishTaskSelectEvent after starting CreateTaskActivity so that subscribers can close
     * their own screens; then this one finishes too.
     */
    private void returnToCreateTask() {
        CreateTaskActivity.startActivity(mContext);
        EventBus.getDefault().post(new FinishTaskSelectEvent());
        finish();
    }

    private void openExecuteSelection() {
        startActivity(new Intent(mContext, ExecuteSelectionActivity.class));
        finish();
    }

    @Override
    public void getCustomResult() {
        // Same encoding as the interval screen: sorted week indexes fill a seven-slot code with
        // weekNumbers entries and "0" for unselected days, and build a space-separated label.
        ArrayList<Integer> selection = adapter.getSelectedPositions();
        Collections.sort(selection);
        StringBuilder sb = new StringBuilder();
        StringBuilder codeSb = new StringBuilder();
        String[] array = {"0", "0", "0", "0", "0", "0", "0"};
        for (Integer i : selection) {
            sb.append(weekNames.get(i));
            sb.append(" ");
            array[i] = weekNumbers[i];
        }
        tvRepeat.setText(sb.toString());
        for (String order : array) {
            codeSb.append(order);
        }
        repeatCode = codeSb.toString();
    }

    @OnClick({R.id.tvRight, R.id.llRepeat, R.id.llStart, R.id.tvLeft})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvLeft:
                finish();
                break;
            case R.id.llRepeat:
                // The popup is created on the first tap and reused afterwards; a null from
                // getRepeatStr keeps the previous repeat.
                if (popupWindow == null) {
                    this.popupWindow = PopupWindowUtils.showListMenu(this, repeatOptions, new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                            popupWindow.dismiss();
                            String repeat = getRepeatStr(position, weekNames);
                            if (repeat != null) {
                                repeatCode = repeat;
                                tvRepeat.setText(repeatOptions.get(position));
                            }
                        }
                    });
                } else {
                    PopupWindowUtils.showAtBottomLeft(popupWindow, this);
                }
                break;
            case R.id.llStart:
                // A new picker is built on each tap; the type array shows only the hour and minute
                // columns, and the result is formatted with TIME_FORMAT.
                startPicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        startTime = DateUtil.formatDateWith(date, DateUtil.TIME_FORMAT);
                        tvStartTime.setText(startTime);
                    }
                }).setType(new boolean[]{false, false, false, true, true, false}).build();
                startPicker.show();
                break;
            case R.id.tvRight:
                // startTime stays null until a time is picked; the break keeps the screen open
                // after the toast.
                if (TextUtils.isEmpty(startTime)) {
                    ToastUtils.show(getString(R.string.please_select_start_time));
                    break;
                }
                // The three short codes are expanded to seven characters, for example "67" becomes
                // "7000006"; other codes pass through unchanged.
                if ("12345".equals(repeatCode)) {
                    repeatCode = "0123450";
                } else if ("67".equals(repeatCode)) {
                    repeatCode = "7000006";
                } else if ("1234567".equals(repeatCode)) {
                    repeatCode = "7123456";
                }
                // The shared task is changed in place, so the new repeat code applies to the whole
                // task, not only to this condition.
                AddSmartTask addSmartTask = SmartTaskManager.getInstance().getTask();
                addSmartTask.setRepeatTimes(repeatCode);
                Condition condition;
                if (editMode) {
                    List<Condition> conditionList = addSmartTask.getConditionList();
                    // In edit mode the existing condition is changed in place and is not added
                    // again; editPosition must be a valid index into the list.
                    condition = conditionList.get(editPosition);
                } else {
                    condition = new Condition();
                }
                // Object type 3 marks a time condition here; the formatted time is stored as both
                // name and value.
                condition.setConditionObject(3);
                condition.setConditionName(startTime);
                condition.setConditionValue(startTime);
                if (!editMode) {
                    SmartTaskManager.getInstance().addCondition(condition);
                }
                if (continueAddCondition) {
                    returnToCreateTask();
                } else {
                    openExecuteSelection();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timing_task);
        unbinder = ButterKnife.bind(this);
        setNormalTitleView(R.id.title_timing_task, getString(R.string.timing));
        init();
    }

    public static void start(Context context, boolean continueAddCondition) {
        Intent intent = new Intent(context, TimingTaskActivity.class);
        intent.putExtra(EXTRA_CONTINUE_ADD_CONDITION, continueAddCondition);
        context.startActivity(intent);
    }

    /**
     * Forces the continue flag, so an edited condition always returns to CreateTaskActivity
     * instead of opening ExecuteSelectionActivity.
     */
    public static void startForEdit(Context context, int position) {
        Intent intent = new Intent(context, TimingTaskActivity.class);
        intent.putExtra(EXTRA_CONTINUE_ADD_CONDITION, true);
        intent.putExtra(EXTRA_IS_EDIT, true);
        intent.putExtra(EXTRA_EDIT_POSITION, position);
        context.startActivity(intent);
    }

}
