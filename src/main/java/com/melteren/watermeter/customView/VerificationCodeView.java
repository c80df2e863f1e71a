/*
 * Builds a row of six bordered boxes and lays a transparent, cursorless number field of the same
 * height over them. Touches and typing go to the field, while only the boxes show text. After
 * every edit, the watcher copies the field's characters into the boxes in order and clears the
 * rest. When the text reaches six characters, it passes the code to the listener if one is set.
 * The field's length filter keeps the text at six characters or fewer.
 */
package com.melteren.watermeter.customView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Six digit boxes over one hidden number field. Each typed digit shows in its box; when the sixth
 * is typed the whole code goes to the OnCodeFinishListener.
 */
public class VerificationCodeView extends FrameLayout {

    private static final int LENGTH = 6;

    private final TextView[] boxes = new TextView[LENGTH];
    private final EditText input;
    private OnCodeFinishListener listener;

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerificationCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        // Box height is 44dp. Widths come from equal weights, so each box gets an equal share of
        // the row width left after its 4dp side margins.
        int boxSize = (int) (44 * density);

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(20);
            box.setTextColor(Color.parseColor("#333333"));
            GradientDrawable border = new GradientDrawable();
            // The 1dp stroke width is truncated to whole pixels: at a density of 1.5 it is 1px.
            border.setStroke((int) density, Color.parseColor("#999999"));
            border.setCornerRadius(4 * density);
            box.setBackground(border);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, boxSize, 1f);
            lp.leftMargin = (int) (4 * density);
            lp.rightMargin = (int) (4 * density);
            row.addView(box, lp);
            boxes[i] = box;
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        input = new EditText(context);
        // The field gets a stable id from resources; views with ids take part in saving instance
        // state.
        input.setId(com.melteren.watermeter.R.id.verification_code_input);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        input.setBackgroundColor(Color.TRANSPARENT);
        // Transparent text and background plus no cursor hide the field. Because it is added after
        // the row, it lies on top and receives the touches.
        input.setTextColor(Color.TRANSPARENT);
        input.setCursorVisible(false);
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, boxSize));

        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String code = s.toString();
                for (int i = 0; i < LENGTH; i++) {
                    // The boxes are rewritten from the whole text each time, so deleting clears
                    // trailing boxes. With "123", boxes 0 to 2 show 1, 2 and 3, and boxes 3 to 5
                    // are empty.
                    boxes[i].setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
                }
                // This runs each time an edit leaves exactly six characters, so deleting one digit
                // and typing it again calls the listener again. The listener may still be null if
                // none was set.
                if (code.length() == LENGTH && listener != null) {
                    listener.onComplete(code);
                }
            }
        });
    }

    public void setOnCodeFinishListener(OnCodeFinishListener listener) {
        this.listener = listener;
    }

    public interface OnCodeFinishListener {
        void onComplete(String code);
    }
}
