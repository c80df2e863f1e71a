/*
 * Lets the user pick a whole number between a minimum and a maximum on a seek bar, and hands the
 * chosen number to a callback on confirm. The bar runs from 0 to max minus min. Its change
 * listener maps progress back by adding min and keeps the label and the value field in step.
 * onClick reads that field when confirm is tapped.
 */
package com.melteren.watermeter.customView;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.melteren.watermeter.R;

public class SeekBarDialog extends Dialog implements View.OnClickListener {

    private Button cancelButton;
    private Button sureButton;
    private SeekBar seekBar;
    private TextView minText;
    private TextView maxText;
    private TextView currentText;

    private boolean enabled = true;
    private CancelListener cancelListener;
    private SeekBarListener sureListener;
    private Context context;
    /**
     * These stay 0 unless the five-argument constructor sets them, so a dialog from the other
     * constructors gets a bar with no range.
     */
    private int min = 0;
    private int max = 0;
    private int current = 0;
    private int value = min;

    public SeekBarDialog(Context context) {
        super(context, R.style.add_dialog);
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                if (cancelListener != null) {
                    cancelListener.onCancel(view);
                } else {
                    dismiss();
                }
                break;

            case R.id.btn_sure:
                if (sureListener != null) {
                    sureListener.onSeekBarSure(view, value);
                }
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_my_seekbar_dialog);

        cancelButton = findViewById(R.id.btn_cancel);
        sureButton = findViewById(R.id.btn_sure);
        seekBar = findViewById(R.id.seekbar);
        minText = findViewById(R.id.tv_min);
        maxText = findViewById(R.id.tv_max);
        currentText = findViewById(R.id.tv_current);

        minText.setText(min + "");
        maxText.setText(max + "");
        cancelButton.setOnClickListener(this);
        sureButton.setOnClickListener(this);

        // Offsetting by min lets the bar start at any lower bound: for min 10, max 50 and current
        // 30, the bar gets max 40 and progress 20, and the label shows 30.
        seekBar.setMax(max - min);
        currentText.setText(current + "");
        seekBar.setProgress(current - min);
        // the listener is not attached yet, so start from the shown value
        value = current;
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // With min 10, dragging to progress 5 gives value 15.
                value = min + progress;
                currentText.setText(value + "");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    public interface SeekBarListener {
        void onSeekBarSure(View v, int value);
    }

    public interface CancelListener {
        void onCancel(View v);
    }

    /**
     * Only stores the range; the bar and labels are filled from these fields in onCreate.
     */
    public SeekBarDialog(Context context, boolean cancelable, int min, int max, int current) {
        super(context, R.style.add_dialog);
        setCancelable(cancelable);
        this.context = context;
        this.min = min;
        this.max = max;
        this.current = current;
    }

    /**
     * set the confirm button listener
     *
     * @param listener receives the selected value
     */
    public void setSureListener(SeekBarListener listener) {
        this.sureListener = listener;
    }

    public SeekBarDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    /**
     * set the cancel button listener
     *
     * @param listener
     */
    public void setCancelListener(CancelListener listener) {
        this.cancelListener = listener;
    }
}
