package com.melteren.watermeter.util;

import android.graphics.Color;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;

public class ChartStyler {
    /**
     * Shared package-level colors. #7fffffff is white at about half alpha.
     */
    static int colorGreen = Color.parseColor("#7fb100");
    static int colorBlue = Color.parseColor("#0168b6");
    static int colorTranslucentWhite  = Color.parseColor("#7fffffff");

    public interface AxisCustomizer {
        void configureXAxis(XAxis xAxis);
        void configureYAxes(YAxis leftAxis, YAxis rightAxis);
    }

    /**
     * A non-null axisCustomizer replaces all default axis styling below; the defaults apply only
     * when it is null.
     */
    public static void styleLineChart(LineChart lineChart, AxisCustomizer axisCustomizer) {
        lineChart.setDrawGridBackground(false);
        lineChart.getDescription().setEnabled(false);
        lineChart.setTouchEnabled(true);
        lineChart.setDragEnabled(true);
        lineChart.setScaleEnabled(false);
        lineChart.setPinchZoom(true);
        lineChart.setDrawBorders(false);

        lineChart.getLegend().a(false);

        lineChart.a(1500);
        // Drag momentum decays by this factor, which must stay in the range 0 to 1.
        lineChart.setDragDecelerationFrictionCoef(0.9f);

        XAxis xAxis = lineChart.getXAxis();
        YAxis leftAxis = lineChart.getAxisLeft();
        YAxis rightAxis = lineChart.getAxisRight();

        // Axes are fetched from the chart and configured in place, so the customizer sees the
        // chart's own axis objects.
        if (axisCustomizer != null) {
            axisCustomizer.configureXAxis(xAxis);
            axisCustomizer.configureYAxes(leftAxis, rightAxis);
        }
        else {
            xAxis.c(true);
            xAxis.d(false);
            xAxis.e(true);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.c(colorGreen);
            xAxis.a(colorTranslucentWhite);
            xAxis.b(10f, 10f, 0f);

            leftAxis.c(-9f);
            leftAxis.f(100f);
            leftAxis.h(-20f);
            leftAxis.i(false);
            leftAxis.d(true);
            leftAxis.a(colorTranslucentWhite);
            leftAxis.c(false);
            leftAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
            leftAxis.g(true);

            rightAxis.a(true);
            rightAxis.c(-9f);
            rightAxis.f(100f);
            rightAxis.h(0f);
            rightAxis.i(false);

            rightAxis.d(false);
            rightAxis.a(colorTranslucentWhite);
            rightAxis.c(false);
            rightAxis.g(true);
            rightAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        }
    }
}
