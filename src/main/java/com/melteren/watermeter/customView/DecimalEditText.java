/*
 * Restricts an EditText to decimal input with at most decimalNumber digits after the point, taken
 * from the first DecimalEditText attribute or defaulting to 2. A single InputFilter checks each
 * edit against the current text. It either rewrites the edit, rejects it by returning an empty
 * result, or lets it through by returning null.
 */
package com.melteren.watermeter.customView;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.melteren.watermeter.R;

/**
 * 可设置的小数位数的EditText
 */

public class DecimalEditText extends AppCompatEditText {
    private static final int DEFAULT_DECIMAL_DIGITS = 2;//默认的小数位数
    private int decimalNumber = DEFAULT_DECIMAL_DIGITS;//设置的小数位数

    public DecimalEditText(Context context) {
        this(context, null, R.attr.editTextStyle);
    }

    public DecimalEditText(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.editTextStyle);
    }

    public DecimalEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DecimalEditText);
        decimalNumber = ta.getInt(0, DEFAULT_DECIMAL_DIGITS);
        ta.recycle();

        addDecimalFilter();
    }

    /**
     * 添加输入过滤，限制小数位数
     */
    private void addDecimalFilter() {
        InputFilter inputFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String dstText = dest.toString();
                // A dot typed into empty text becomes "0.", so the field never starts with a bare
                // point.
                if (source.equals(".") && dstText.length() == 0) {
                    return "0.";
                }

                // When the current text has no dot, every edit except that case passes unchanged.
                if (dstText.contains(".")) {//小数位
                    // Rejects edits that end past the allowed fraction. In "1.23" with 2 digits
                    // the dot is at 1, so an edit ending at 4 gives 3 ≥ 3 and returns empty; for a
                    // deletion that empty replacement still removes the range.
                    if (dend - dstText.indexOf(".") >= decimalNumber + 1) {//小数位过长
                        return "";
                    }
                    // Builds the text the edit would produce and rejects a second dot or a
                    // fraction longer than decimalNumber.
                    String result = dstText.substring(0, dstart) + source.subSequence(start, end) + dstText.substring(dend);
                    int dot = result.indexOf(".");
                    if (dot >= 0 && (result.indexOf(".", dot + 1) >= 0 || result.length() - dot > decimalNumber + 1)) {
                        return "";
                    }
                }
                return null;
            }
        };

        // setFilters replaces the whole filter array, so filters set in XML, such as maxLength,
        // are dropped.
        setFilters(new InputFilter[]{inputFilter});
    }

    public int getDecimalNumber() {
        return decimalNumber;
    }

    /**
     * The filter reads this field on every edit, so a new value applies from the next keystroke
     * without reinstalling the filter.
     */
    public void setDecimalNumber(int decimalNumber) {
        this.decimalNumber = decimalNumber;
    }
}
