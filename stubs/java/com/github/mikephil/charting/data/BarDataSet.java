// Stands in for MPAndroidChart 3.0.x com.github.mikephil.charting.data.BarDataSet (not served): bars' entries and look.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {
    private int barShadowColor = Color.rgb(215, 215, 215);

    public BarDataSet(List<BarEntry> values, String label) {
        super(values, label);
    }

    /** Colour of the full-height shadow drawn behind each bar when the chart draws shadows. */
    public void setBarShadowColor(int color) {
        this.barShadowColor = color;
    }

    @Override
    public int getBarShadowColor() {
        return barShadowColor;
    }
}
