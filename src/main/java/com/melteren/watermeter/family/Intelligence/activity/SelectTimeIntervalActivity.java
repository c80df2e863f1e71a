/*
 * Lets the user pick a start hour, an end hour and a weekly repeat pattern, then hands them back
 * to the caller. Two hour-only wheel pickers are embedded in two frames, and every wheel change
 * feeds back into startHour or endHour and refreshes the summary text. The repeat pattern is held
 * as a digit string in repeatCode, which is set from the intent, from the repeat popup menu or
 * from getCustomResult. On confirm, the code is normalised and packed with the two hours into the
 * "time_interval" extra before the screen closes.
 */
package com.melteren.watermeter.family.Intelligence.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnItemSelectedListener;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.util.DateUtil;
import com.melteren.watermeter.util.PopupWindowUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class SelectTimeIntervalActivity extends BaseActivity {

    /**
     * Intent key that init reads to get the starting repeat code.
     */
    public static final String REPEAT_EXTRA = "repeat";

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
    private TimePickerView startTimePicker;
    private TimePickerView endTimePicker;
    private FrameLayout fragmentOne;
    private FrameLayout fragmentTwo;
    /**
     * Two-digit hour strings filled by the pickers' select callbacks; updateTimeTips parses them
     * as integers, so they must stay numeric.
     */
    private String startHour = "00";
    private String endHour = "00";
    @BindView(R.id.tv_time_tips)
    TextView tvTimeTips;
    /**
     * Receives three entries on confirm: the repeat code, the start hour and the end hour, in that
     * order.
     */
    private ArrayList<String> timeInterval = new ArrayList<>();
    private PopupWindow popupWindow;
    private List<String> weekNames;
    private List<String> repeatOptions;
    /**
     * Per-weekday codes, indexed the same way as weekNames; getCustomResult copies them into its
     * seven-slot code.
     */
    private String[] weekNumbers;
    private String repeatCode;

    private void init() {
        setTitleLeftText(getString(R.string.cancel), R.color.gray6);
        setTitleRightText(getString(R.string.confirm), R.color.saveColor);
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        repeatCode = getIntent().getStringExtra(REPEAT_EXTRA);
        // A null extra and an empty extra both fall back to every day, "1234567".
        if (TextUtils.isEmpty(repeatCode)) {
            repeatCode = "1234567";
        }
        String[] weekNames = getResources().getStringArray(R.array.week);
        this.weekNames = new ArrayList<>(Arrays.asList(weekNames));
        this.repeatOptions = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.repeat)));
        this.weekNumbers = getResources().getStringArray(R.array.weekNumber);

        initPickerViews();
        tvRepeat.setText(getRepeatStrByRepeat(repeatCode));
    }

    private void initPickerViews() {
        // The frames must be looked up before the pickers are built, because each builder passes
        // one of them to setDecorView as the container it renders into.
        fragmentOne = findViewById(R.id.fragmen_one);
        fragmentTwo = findViewById(R.id.fragmen_two);
        createStartTimePicker();
        createEndTimePicker();
        startTimePicker.show();
        endTimePicker.show();
        // returnData pushes each wheel's current value through its onTimeSelect callback, so
        // startHour, endHour and the tips text start out matching the wheels instead of the "00"
        // defaults.
        startTimePicker.returnData();
        endTimePicker.returnData();
    }

    private void createEndTimePicker() {
        Calendar calendar = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(2013, 0, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2019, 11, 28);
        // Only the hour wheel is shown, the fourth flag in setType. The picker opens at the
        // current time, its range ends at the current moment, and its callback stores the chosen
        // hour in endHour.
        endTimePicker = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                endHour = DateUtil.formatDateWith(date, DateUtil.HOUR_FORMAT);
                updateTimeTips();
            }
        }).setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final WheelView wheelView = (WheelView) v.findViewById(R.id.hour);
                wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int index) {
                        // Reporting on every wheel scroll keeps endHour in step with the wheel
                        // without any separate confirm step.
                        endTimePicker.returnData();
                    }
                });
            }
        }).setType(new boolean[]{false, false, false, true, false, false}).setLabel("", "", "", getString(R.string.hour), "", "").setDividerColor(0xFF444444).setContentSize(20).setDate(calendar).setRangDate(startDate, calendar).setDecorView(fragmentTwo).setBackgroundId(0).setOutSideCancelable(false).build();
        endTimePicker.setKeyBackCancelable(false);
    }

    private void createStartTimePicker() {
        Calendar calendar = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(2013, 0, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2019, 11, 28);
        // Mirrors createEndTimePicker, but renders into fragmentOne and writes startHour.
        startTimePicker = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                startHour = DateUtil.formatDateWith(date, DateUtil.HOUR_FORMAT);
                updateTimeTips();
            }
        }).setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final WheelView wheelView = (WheelView) v.findViewById(R.id.hour);
                wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int index) {
                        startTimePicker.returnData();
                    }
                });
            }
        }).setType(new boolean[]{false, false, false, true, false, false}).setLabel("", "", "", getString(R.string.hour), "", "").setDividerColor(0xFF444444).setContentSize(20).setDate(calendar).setRangDate(startDate, calendar).setDecorView(fragmentOne).setBackgroundId(0).setOutSideCancelable(false).build();
        // Neither the back key nor an outside tap can dismiss the picker, so it stays embedded for
        // the life of the screen.
        startTimePicker.setKeyBackCancelable(false);
    }

    /**
     * 更新时间段的提示信息.
     */
    private void updateTimeTips() {
        // For example, start 22 and end 6 gives start > end and uses time_section. Start 6 and end
        // 22 uses time_section_two. Equal hours, such as 8 and 8, show all_day.
        int start = Integer.valueOf(startHour);
        int end = Integer.valueOf(endHour);
        if (start == end) {
            tvTimeTips.setText(getString(R.string.all_day));
        } else if (start > end) {
            tvTimeTips.setText(String.format(getString(R.string.time_section), startHour, endHour));
        } else {
            tvTimeTips.setText(String.format(getString(R.string.time_section_two), startHour, endHour));
        }
    }

    @Override
    public void getCustomResult() {
        ArrayList<Integer> selection = adapter.getSelectedPositions();
        // Sorting keeps the day names in week order whatever order they were selected in. Each
        // position must be 0 to 6, or the array write throws ArrayIndexOutOfBoundsException.
        Collections.sort(selection);
        StringBuilder sb = new StringBuilder();
        StringBuilder codeSb = new StringBuilder();
        // One slot per weekday, with "0" for an unselected day. For example, selecting positions 0
        // and 2 yields weekNumbers[0] + "0" + weekNumbers[2] + "0000".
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

    @OnClick({R.id.tvRight, R.id.llRepeat})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llRepeat:
                // The popup is built on the first click and kept; later clicks only show the same
                // window again.
                if (popupWindow == null) {
                    this.popupWindow = PopupWindowUtils.showListMenu(this, repeatOptions, new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                            popupWindow.dismiss();
                            String repeat = getRepeatStr(position, weekNames);
                            // A null result from getRepeatStr leaves both repeatCode and the label
                            // unchanged.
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
            case R.id.tvRight:
                // Three preset codes are rewritten into seven-character forms before sending:
                // "12345" becomes "0123450", "67" becomes "7000006" and "1234567" becomes
                // "7123456". Any other code, such as one built by getCustomResult, is sent
                // unchanged.
                if ("12345".equals(repeatCode)) {
                    repeatCode = "0123450";
                } else if ("67".equals(repeatCode)) {
                    repeatCode = "7000006";
                } else if ("1234567".equals(repeatCode)) {
                    repeatCode = "7123456";
                }
                String startHour = this.startHour;
                String endHour = this.endHour;
                // The receiver depends on this order: code first, then start hour, then end hour.
                timeInterval.add(repeatCode);
                timeInterval.add(startHour);
                timeInterval.add(endHour);
                Intent intent = new Intent();
                intent.putExtra("time_interval", timeInterval);
                // The result code is RESULT_CANCELED, so a caller testing for RESULT_OK
                // will not see this data.
                setResult(RESULT_CANCELED, intent);
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_time_interval);
        // Binding must come before init, which uses the bound views such as tvLeft and tvRepeat.
        unbinder = ButterKnife.bind(this);
        setNormalTitleView(R.id.title_timing_task, getString(R.string.effective_time));
        init();
    }
}
