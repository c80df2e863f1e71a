// Stands in for MPAndroidChart 3.0.x com.github.mikephil.charting.formatter.IAxisValueFormatter (not served).
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

/** Turns an axis position into the label drawn there. */
public interface IAxisValueFormatter {
    String getFormattedValue(float value, AxisBase axis);
}
