// Stands in for com.bigkoo.pickerview.OptionsPickerView of Android-PickerView 3.x (not served by the
// registries): up to three linked option wheels (setPicker with one list, or a list and the
// second-level lists per first option), built by Builder; submit hands the chosen indexes to the
// OnOptionsSelectListener. Items show IPickerViewData.getPickerViewText() or their toString().
package com.bigkoo.pickerview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.listener.OnItemSelectedListener;
import com.bigkoo.pickerview.model.IPickerViewData;
import com.bigkoo.pickerview.view.BasePickerView;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final OnOptionsSelectListener optionsSelectListener;
    private final boolean[] cyclic;
    private final WheelView[] wheels;
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private int option1;
    private int option2;

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private OptionsPickerView(Builder builder) {
        super(builder.context);
        this.optionsSelectListener = builder.optionsSelectListener;
        this.cyclic = builder.cyclic;
        this.option1 = builder.option1;
        initViews(null, 0x60000000);
        addTitleBar(builder.title, builder.titleColor, builder.submitColor);
        // Three wheels are built but this stub never shows the third, and onSubmit always passes 0
        // as options3, while the library also offers a three-level setPicker that fills and
        // reports that wheel.
        wheels = addWheelRow(3);
        for (int i = 0; i < wheels.length; i++) {
            wheels[i].setContentTextSize(builder.contentTextSize);
            wheels[i].setVisibility(View.GONE);
        }
        wheels[0].setPickerListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                option1 = index;
                option2 = 0;
                showSecondLevel();
            }
        });
        wheels[1].setPickerListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                option2 = index;
            }
        });
    }

    /** One wheel of options. */
    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null);
    }

    /** A first wheel and a second whose options depend on the first choice. */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        wheels[0].setItems(texts(options1Items));
        wheels[0].setVisibility(View.VISIBLE);
        wheels[0].setCyclic(cyclic[0]);
        option1 = Math.max(0, Math.min(option1, options1Items == null ? 0 : options1Items.size() - 1));
        wheels[0].setCurrentItem(option1);
        showSecondLevel();
    }

    private void showSecondLevel() {
        if (options2Items == null) {
            wheels[1].setVisibility(View.GONE);
            return;
        }
        List<T> second = option1 < options2Items.size() ? options2Items.get(option1) : null;
        wheels[1].setItems(texts(second));
        wheels[1].setVisibility(View.VISIBLE);
        wheels[1].setCyclic(cyclic[1]);
        option2 = Math.max(0, Math.min(option2, second == null ? 0 : second.size() - 1));
        wheels[1].setCurrentItem(option2);
    }

    /** The option selected on the first wheel. */
    public void setSelectOptions(int option1) {
        this.option1 = option1;
        this.option2 = 0;
        if (options1Items != null) {
            wheels[0].setCurrentItem(option1);
            this.option1 = wheels[0].getCurrentItem();
            showSecondLevel();
        }
    }

    private static List<String> texts(List<?> items) {
        List<String> texts = new ArrayList<>();
        if (items != null) {
            for (Object item : items) {
                texts.add(item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item));
            }
        }
        return texts;
    }

    @Override
    protected void onSubmit() {
        if (optionsSelectListener != null) {
            optionsSelectListener.onOptionsSelect(option1, options2Items == null ? 0 : option2, 0, clickView);
        }
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener optionsSelectListener;
        private String title;
        private int titleColor = Color.BLACK;
        private int submitColor = 0xFF057DFF;
        private int contentTextSize = 18;
        private boolean[] cyclic = new boolean[]{false, false, false};
        private int option1;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.optionsSelectListener = listener;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        public Builder setTitleColor(int titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        public Builder setSubmitColor(int submitColor) {
            this.submitColor = submitColor;
            return this;
        }

        /** Wheel text size in sp. */
        public Builder setContentTextSize(int contentTextSize) {
            this.contentTextSize = contentTextSize;
            return this;
        }

        /** Whether each of the three wheels wraps around. */
        public Builder setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
            this.cyclic = new boolean[]{cyclic1, cyclic2, cyclic3};
            return this;
        }

        /** The option the first wheel starts at. */
        public Builder setSelectOptions(int option1) {
            this.option1 = option1;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
