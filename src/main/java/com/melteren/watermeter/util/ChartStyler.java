/*
 * Applies one shared look to an MPAndroidChart LineChart. The interaction, animation, legend and
 * description settings are always set. The axes then get one of two treatments: a caller-supplied
 * AxisCustomizer styles them, or they receive default styling using the preset colors held in the
 * static fields.
 */
package com.melteren.watermeter.util;

import android.graphics.Color;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;

public class ChartStyler {
    static int colorGreen = Color.parseColor("#7fb100");
    static int colorBlue = Color.parseColor("#0168b6");
    static int colorTranslucentWhite  = Color.parseColor("#7fffffff");

    /**
     * When a customizer is passed, none of the default axis settings in styleLineChart are
     * applied, so the implementation must set every axis property it needs.
     */
    public interface AxisCustomizer {
        void configureXAxis(XAxis xAxis);
        void configureYAxes(YAxis leftAxis, YAxis rightAxis);
    }

    public static void styleLineChart(LineChart lineChart, AxisCustomizer axisCustomizer) {
        lineChart.setDrawGridBackground(false);
        lineChart.getDescription().setEnabled(false);
        lineChart.setTouchEnabled(true);
        lineChart.setDragEnabled(true);
        // Scaling is disabled, so the chart can be dragged but not zoomed.
        lineChart.setScaleEnabled(false);
        lineChart.setPinchZoom(true);
        lineChart.setDrawBorders(false);

        lineChart.getLegend().setEnabled(false);

        // Animates drawing along the x axis over 1500 ms. A friction of 0.9 keeps a flung drag
        // coasting for a while before it stops.
        lineChart.animateX(1500);
        lineChart.setDragDecelerationFrictionCoef(0.9f);

        XAxis xAxis = lineChart.getXAxis();
        YAxis leftAxis = lineChart.getAxisLeft();
        YAxis rightAxis = lineChart.getAxisRight();

        if (axisCustomizer != null) {
            axisCustomizer.configureXAxis(xAxis);
            axisCustomizer.configureYAxes(leftAxis, rightAxis);
        }
        else {
            xAxis.setDrawAxisLine(true);
            xAxis.setDrawGridLines(false);
            xAxis.setDrawLabels(true);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setAxisLineColor(colorGreen);
            xAxis.setTextColor(colorTranslucentWhite);
            xAxis.enableGridDashedLine(10f, 10f, 0f);

            // The left axis is fixed at -20 to 100 and the right axis at 0 to 100, so the two
            // scales do not line up. Both axes draw their labels inside the chart, shifted by the
            // -9 y offset.
            leftAxis.setYOffset(-9f);
            leftAxis.setAxisMaximum(100f);
            leftAxis.setAxisMinimum(-20f);
            leftAxis.setDrawZeroLine(false);
            leftAxis.setDrawGridLines(true);
            leftAxis.setTextColor(colorTranslucentWhite);
            leftAxis.setDrawAxisLine(false);
            leftAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
            leftAxis.setGranularityEnabled(true);

            rightAxis.setEnabled(true);
            rightAxis.setYOffset(-9f);
            rightAxis.setAxisMaximum(100f);
            rightAxis.setAxisMinimum(0f);
            rightAxis.setDrawZeroLine(false);

            rightAxis.setDrawGridLines(false);
            rightAxis.setTextColor(colorTranslucentWhite);
            rightAxis.setDrawAxisLine(false);
            rightAxis.setGranularityEnabled(true);
            rightAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        }
    }
}
