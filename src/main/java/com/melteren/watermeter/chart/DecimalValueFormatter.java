/*
 * Chart Y-axis formatter that labels values with one decimal place and leaves the label empty for
 * any value below 1.
 */
package com.melteren.watermeter.chart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.melteren.watermeter.util.LogUtils;

import java.text.DecimalFormat;

/**
 * Y轴数字格式化
 */
public class DecimalValueFormatter implements IAxisValueFormatter {

    private DecimalFormat decimalFormat;

    public DecimalValueFormatter() {
        decimalFormat = new DecimalFormat("##0.0");
    }

    @Override
    public String getFormattedValue(float value, AxisBase yAxis) {
        LogUtils.logError("Y  value = " + value);
        if (value < 1) {
            return "";
        }
        // "##0.0" keeps at least one integer digit, so 12.34 shows as "12.3" and 1 as "1.0".
        return decimalFormat.format(value);
    }

}
