// Stands in for com.bigkoo.pickerview.TimePickerView of Android-PickerView 3.x (not served by the
// registries): a date/time picker with year, month, day, hour, minute and second wheels (setType
// chooses the ones shown), limited to setRangDate, opened at setDate, built by Builder; submit or
// returnData() hands the chosen Date to the OnTimeSelectListener. With setLayoutRes the wheels are
// the WheelViews of that layout with the library's ids year, month, day, hour, min, second (a field
// whose id the layout lacks gets a wheel that is not shown).
package com.bigkoo.pickerview;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnItemSelectedListener;
import com.bigkoo.pickerview.view.BasePickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TimePickerView extends BasePickerView {

    private static final int YEAR = 0, MONTH = 1, DAY = 2, HOUR = 3, MINUTE = 4, SECOND = 5;
    private static final int DEFAULT_START_YEAR = 1900;
    private static final int DEFAULT_END_YEAR = 2100;

    private final OnTimeSelectListener timeSelectListener;
    private final boolean[] type;
    private final String[] labels;
    private final Calendar startDate;
    private final Calendar endDate;
    private final int contentSize;
    private WheelView[] wheels;

    /** Selected value of each field: year, month 1-12, day, hour, minute, second. */
    private final int[] selected = new int[6];
    /** First value shown on each wheel (index 0). */
    private final int[] firstValue = new int[6];

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private TimePickerView(Builder builder) {
        super(builder.context);
        this.timeSelectListener = builder.timeSelectListener;
        this.type = builder.type;
        this.labels = builder.labels;
        this.contentSize = builder.contentSize;
        this.outSideCancelable = builder.outSideCancelable;

        Calendar start = builder.startDate;
        Calendar end = builder.endDate;
        if (start == null) {
            start = Calendar.getInstance();
            start.set(DEFAULT_START_YEAR, Calendar.JANUARY, 1, 0, 0, 0);
        }
        if (end == null) {
            end = Calendar.getInstance();
            end.set(DEFAULT_END_YEAR, Calendar.DECEMBER, 31, 23, 59, 59);
        }
        this.startDate = start;
        this.endDate = end;

        initViews(builder.decorView, builder.backgroundColor);
        if (builder.layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(builder.layoutRes, contentContainer, false);
            contentContainer.addView(custom);
            if (builder.customListener != null) {
                builder.customListener.customLayout(custom);
            }
            wheels = new WheelView[6];
            String[] ids = {"year", "month", "day", "hour", "min", "second"};   // the library's wheel ids
            for (int i = 0; i < 6; i++) {
                View wheel = custom.findViewById(context.getResources().getIdentifier(ids[i], "id", context.getPackageName()));
                wheels[i] = wheel instanceof WheelView ? (WheelView) wheel : new WheelView(context);
            }
        } else {
            addTitleBar("", Color.BLACK, 0xFF057DFF);
            wheels = addWheelRow(6);
        }
        initWheels(builder.date == null ? Calendar.getInstance() : builder.date);
    }

    private void initWheels(Calendar date) {
        Calendar d = (Calendar) date.clone();
        if (d.before(startDate)) {
            d = (Calendar) startDate.clone();
        } else if (d.after(endDate)) {
            d = (Calendar) endDate.clone();
        }
        selected[YEAR] = d.get(Calendar.YEAR);
        selected[MONTH] = d.get(Calendar.MONTH) + 1;
        selected[DAY] = d.get(Calendar.DAY_OF_MONTH);
        selected[HOUR] = d.get(Calendar.HOUR_OF_DAY);
        selected[MINUTE] = d.get(Calendar.MINUTE);
        selected[SECOND] = d.get(Calendar.SECOND);

        for (int i = 0; i < 6; i++) {
            final int field = i;
            WheelView wheel = wheels[i];
            wheel.setContentTextSize(contentSize);
            wheel.setVisibility(type != null && i < type.length && type[i] ? View.VISIBLE : View.GONE);
            wheel.setPickerListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    selected[field] = firstValue[field] + index;
                    if (field == YEAR || field == MONTH) {
                        refreshWheels();
                    }
                }
            });
        }
        refreshWheels();
    }

    /** Sets the value range of every wheel for the selected year and month, and its position. */
    private void refreshWheels() {
        int startYear = startDate.get(Calendar.YEAR);
        int endYear = endDate.get(Calendar.YEAR);
        selected[YEAR] = clamp(selected[YEAR], startYear, endYear);

        int firstMonth = selected[YEAR] == startYear ? startDate.get(Calendar.MONTH) + 1 : 1;
        int lastMonth = selected[YEAR] == endYear ? endDate.get(Calendar.MONTH) + 1 : 12;
        selected[MONTH] = clamp(selected[MONTH], firstMonth, lastMonth);

        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(selected[YEAR], selected[MONTH] - 1, 1);
        int firstDay = selected[YEAR] == startYear && selected[MONTH] == startDate.get(Calendar.MONTH) + 1
                ? startDate.get(Calendar.DAY_OF_MONTH) : 1;
        int lastDay = selected[YEAR] == endYear && selected[MONTH] == endDate.get(Calendar.MONTH) + 1
                ? endDate.get(Calendar.DAY_OF_MONTH) : month.getActualMaximum(Calendar.DAY_OF_MONTH);
        selected[DAY] = clamp(selected[DAY], firstDay, lastDay);

        fill(YEAR, startYear, endYear, false);
        fill(MONTH, firstMonth, lastMonth, false);
        fill(DAY, firstDay, lastDay, false);
        fill(HOUR, 0, 23, true);
        fill(MINUTE, 0, 59, true);
        fill(SECOND, 0, 59, true);
    }

    private void fill(int field, int first, int last, boolean twoDigits) {
        List<String> items = new ArrayList<>();
        String label = labels == null || field >= labels.length || labels[field] == null ? "" : labels[field];
        for (int v = first; v <= last; v++) {
            items.add((twoDigits ? String.format(Locale.US, "%02d", v) : String.valueOf(v)) + label);
        }
        firstValue[field] = first;
        wheels[field].setItems(items);
        wheels[field].setCurrentItem(selected[field] - first);
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    /** The date and time the wheels show. */
    private Date currentDate() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(selected[YEAR], selected[MONTH] - 1, selected[DAY], selected[HOUR], selected[MINUTE], selected[SECOND]);
        return c.getTime();
    }

    /** Hands the date and time on the wheels to the OnTimeSelectListener. */
    public void returnData() {
        if (timeSelectListener != null) {
            timeSelectListener.onTimeSelect(currentDate(), clickView);
        }
    }

    @Override
    protected void onSubmit() {
        returnData();
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener timeSelectListener;
        private boolean[] type = new boolean[]{true, true, true, true, true, true};
        private String[] labels = new String[]{"年", "月", "日", "时", "分", "秒"};
        private Calendar date;
        private Calendar startDate;
        private Calendar endDate;
        private int layoutRes;
        private CustomListener customListener;
        private ViewGroup decorView;
        private int backgroundColor = 0x60000000;
        private boolean outSideCancelable = true;
        private int dividerColor = 0xFFd5d5d5;
        private int contentSize = 18;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.timeSelectListener = listener;
        }

        /** Which of year, month, day, hour, minute, second are shown. */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        /** The earliest and latest date that can be picked (year, month and day). */
        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        /** The date the wheels start at (today by default). */
        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        /** Unit texts after year, month, day, hour, minute and second. */
        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            this.labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        /** A layout of the app's own holding the six wheels, handed to the listener when inflated. */
        public Builder setLayoutRes(int res, CustomListener customListener) {
            this.layoutRes = res;
            this.customListener = customListener;
            return this;
        }

        /** The container the picker is shown in, instead of the activity's content view. */
        public Builder setDecorView(ViewGroup decorView) {
            this.decorView = decorView;
            return this;
        }

        /** Colour of the layer behind the picker. */
        public Builder setBackgroundId(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            this.outSideCancelable = cancelable;
            return this;
        }

        /** Kept for the chain: the framework wheels draw their own dividers. */
        public Builder setDividerColor(int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        /** Wheel text size in sp. */
        public Builder setContentSize(int contentSize) {
            this.contentSize = contentSize;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
