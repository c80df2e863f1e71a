// Stands in for com.bigkoo.pickerview.lib.WheelView of Android-PickerView 3.x (not served by the
// registries): one picker wheel, here the framework NumberPicker showing a list of texts; it reports
// the index it settles on to its OnItemSelectedListener.
package com.bigkoo.pickerview.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnItemSelectedListener;

import java.util.List;

public class WheelView extends NumberPicker {

    private OnItemSelectedListener onItemSelectedListener;
    private OnItemSelectedListener pickerListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setWrapSelectorWheel(false);
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // The picker's own bookkeeping runs first, so a listener reading the picker's
                // result sees the new selection.
                if (pickerListener != null) {
                    pickerListener.onItemSelected(newVal);
                }
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(newVal);
                }
            }
        });
    }

    public final void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    /** The picker view owning this wheel listens here, apart from the app's listener. */
    public final void setPickerListener(OnItemSelectedListener listener) {
        this.pickerListener = listener;
    }

    /** Shows these texts, keeping the current index where it still exists. */
    public final void setItems(List<String> items) {
        int current = getValue();
        setDisplayedValues(null);
        setMinValue(0);
        if (items == null || items.isEmpty()) {
            setMaxValue(0);
            setDisplayedValues(new String[]{""});
        } else {
            setMaxValue(items.size() - 1);
            setDisplayedValues(items.toArray(new String[0]));
        }
        setCurrentItem(current);
    }

    public final int getCurrentItem() {
        return getValue();
    }

    public final void setCurrentItem(int index) {
        setValue(Math.max(getMinValue(), Math.min(getMaxValue(), index)));
    }

    public final void setCyclic(boolean cyclic) {
        setWrapSelectorWheel(cyclic);
    }

    /** Item text size in sp. */
    public final void setContentTextSize(int sizeSp) {
        if (sizeSp > 0 && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sizeSp,
                    getResources().getDisplayMetrics()));
        }
    }
}
