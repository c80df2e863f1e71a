/*
 * Chart X-axis formatter that maps an entry index to a short date label taken from the matching
 * PayInfo's createTime.
 */
package com.melteren.watermeter.chart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.melteren.watermeter.bean.PayInfoList;
import com.melteren.watermeter.util.LogUtils;

import java.util.List;

/**
 * 对X轴的数字进行处理
 */
public class DateAxisFormatter implements IAxisValueFormatter {
    private List<PayInfoList.PayInfo> payInfos;

    public DateAxisFormatter(List<PayInfoList.PayInfo> payInfos) {
        this.payInfos = payInfos;
        LogUtils.logError("list 大小 = " + payInfos.size());
    }

    public String formatDate(String value) {
        try {
            // Keeps characters 2-3 and 5-6, so "2019-03-15" becomes "19/03"; a null string or one
            // shorter than seven characters gives "".
            value = value.substring(2, 4) + "/" + value.substring(5, 7);
        } catch (Exception e) {
            value = "";
        }
        return value;
    }


    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // The float is truncated and clamped into the list, so 2.7 reads item 2 and -1 reads item
        // 0.
        int index = (int) value;
        if (index < 0) {
            index = 0;
        }
        if (index >= payInfos.size()) {
            index = payInfos.size() - 1;
        }
        return formatDate(payInfos.get(index).getCreateTime());
    }
}
