/*
 * A full-width dialog anchored to the bottom of the screen that lets the user pick one of four
 * alarm levels and then confirm. Every level row and the OK button share one click listener, and
 * an integer view tag tells them apart: 0 to 3 for the rows and -1 for OK. Tapping a row shows
 * only that row's check mark, stores its index and reports it through onRadioChosen. OK reports
 * the stored index through onEnsure, or just closes the dialog if nothing was picked.
 */
package com.velravik.video.setting.security;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.velravik.sdk.device.constant.AlarmLevel;
import com.example.administrator.danaleplusdemo.R;

/**
 * 警报弹出框
 */
public class AlarmDialog extends Dialog implements View.OnClickListener {
    private TextView titleTv;
    private Button okBtn;
    /**
     * Parallel arrays indexed by level position, holding the clickable rows and their check-mark
     * views.
     */
    private View[] levelSelector;
    private View[] levelSelectorCheck;
    private OnDialogCallback callback;
    /**
     * Index of the checked level, or -1 while none has been chosen; the OK branch of onClick reads
     * it.
     */
    private int currPosition = -1;

    public AlarmDialog(Context context) {
        super(context, R.style.common_dialog_style);
        View view = getLayoutInflater().inflate(R.layout.setting_alarm_popup, null);
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Clearing the window background and forcing full width with bottom gravity places the
        // dialog along the bottom edge, across the whole screen.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(lp);

        initView(view);
    }

    public static AlarmDialog create(Context context, String alarmTitle) {
        AlarmDialog dialog = new AlarmDialog(context);
        dialog.setAlarmTitle(alarmTitle);
        return dialog;
    }

    private void initView(View view) {
        titleTv = (TextView) view.findViewById(R.id.velravik_setting_alarm_popup_title);

        okBtn = (Button) view.findViewById(R.id.velravik_setting_alarm_popup_ok);
        okBtn.setOnClickListener(this);
        // The -1 tag marks OK in onClick; the loop below tags the level rows 0 to 3.
        okBtn.setTag(-1);

        levelSelector = new View[4];
        levelSelector[0] = view.findViewById(R.id.velravik_setting_alarm_popup_level_close);
        levelSelector[1] = view.findViewById(R.id.velravik_setting_alarm_popup_level_low);
        levelSelector[2] = view.findViewById(R.id.velravik_setting_alarm_popup_level_medium);
        levelSelector[3] = view.findViewById(R.id.velravik_setting_alarm_popup_level_high);

        levelSelectorCheck = new View[4];
        levelSelectorCheck[0] = view.findViewById(R.id.velravik_setting_alarm_popup_level_close_cb);
        levelSelectorCheck[1] = view.findViewById(R.id.velravik_setting_alarm_popup_level_low_cb);
        levelSelectorCheck[2] = view.findViewById(R.id.velravik_setting_alarm_popup_level_medium_cb);
        levelSelectorCheck[3] = view.findViewById(R.id.velravik_setting_alarm_popup_level_high_cb);

        for (int i = 0; i < levelSelector.length; i++) {
            levelSelector[i].setOnClickListener(this);
            levelSelector[i].setTag(i);
        }
    }

    private void select(int position) {
        if (position < 0 || position > levelSelectorCheck.length) {
            return;
        }

        currPosition = position;

        // The other check marks are hidden with INVISIBLE rather than GONE, so every row keeps its
        // layout space.
        for (int i = 0; i < levelSelectorCheck.length; i++) {
            levelSelectorCheck[i].setVisibility(i == position ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        if (position == -1) {
            // 确认
            if (currPosition == -1) {
                dismiss();
            } else if (callback != null) {
                callback.onEnsure(this, currPosition, AlarmLevel.getAlarmLevel(currPosition));
            }
        } else {
            // 选择
            select(position);
            if (callback != null) {
                callback.onRadioChosen(this, position, AlarmLevel.getAlarmLevel(position));
            }
        }
    }

    public AlarmDialog selectWhich(int position) {
        // An out-of-range value, such as the -1 a caller passes when no level is known, leaves the
        // dialog with nothing checked.
        if (position >= 0 && position < levelSelectorCheck.length) {
            select(position);
        }
        return this;
    }

    public AlarmDialog setAlarmTitle(String title) {
        if (titleTv != null && title != null) {
            titleTv.setText(title);
        }
        return this;
    }

    public AlarmDialog setOnDialogCallback(OnDialogCallback callback) {
        this.callback = callback;
        return this;
    }

    public AlarmDialog setAlarmTitle(int res) {
        if (titleTv != null) {
            titleTv.setText(res);
        }

        return this;
    }

    /**
     * onRadioChosen fires on every row tap; onEnsure fires on OK only when a level is checked, and
     * the dialog stays open unless the receiver dismisses it.
     */
    public interface OnDialogCallback {
        void onRadioChosen(AlarmDialog dialog, int position, AlarmLevel level);

        void onEnsure(AlarmDialog dialog, int position, AlarmLevel level);
    }
}
