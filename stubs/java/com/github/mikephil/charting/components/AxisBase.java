// Stands in for MPAndroidChart 3.0.x com.github.mikephil.charting.components.AxisBase (not served): range, labels, grid and axis line of an axis.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

public abstract class AxisBase extends ComponentBase {
    private IAxisValueFormatter valueFormatter;
    private int labelCount = 6;
    private boolean forceLabels;
    private boolean centerAxisLabels;
    private DashPathEffect gridDashPathEffect;
    private int axisLineColor = Color.GRAY;
    /** In dp. */
    private float axisLineWidth = 1f;
    private boolean drawAxisLine = true;
    private boolean drawGridLines = true;
    private int gridColor = Color.GRAY;
    /** In dp. */
    private float gridLineWidth = 1f;
    private boolean drawLabels = true;
    private boolean granularityEnabled;
    private float granularity = 1f;

    protected float axisMinimum;
    protected float axisMaximum;
    protected boolean customAxisMin;
    protected boolean customAxisMax;

    /** Positions of the grid lines and of the labels, set by computeLabels; they differ when labels are centred. */
    private float[] entries = new float[0];
    private float[] labelEntries = new float[0];
    private float labelInterval = 1f;
    private IAxisValueFormatter defaultFormatter;

    public void setValueFormatter(IAxisValueFormatter formatter) {
        this.valueFormatter = formatter;
    }

    /** The caller's formatter, or one that prints the value with as many decimals as the label spacing needs. */
    public IAxisValueFormatter getValueFormatter() {
        if (valueFormatter != null) {
            return valueFormatter;
        }
        if (defaultFormatter == null) {
            int digits = labelInterval >= 1f || labelInterval <= 0f ? 0 : (int) Math.ceil(-Math.log10(labelInterval));
            StringBuilder pattern = new StringBuilder("###,###,###,##0");
            if (digits > 0) {
                pattern.append('.');
                for (int i = 0; i < digits; i++) {
                    pattern.append('0');
                }
            }
            final DecimalFormat format = new DecimalFormat(pattern.toString());
            defaultFormatter = new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    return format.format(value);
                }
            };
        }
        return defaultFormatter;
    }

    /** count is kept between 2 and 25; force spreads exactly that many labels evenly over the range. */
    public void setLabelCount(int count, boolean force) {
        this.labelCount = Math.max(2, Math.min(25, count));
        this.forceLabels = force;
    }

    /** Puts each label in the middle between two grid lines. */
    public void setCenterAxisLabels(boolean enabled) {
        this.centerAxisLabels = enabled;
    }

    public boolean isCenterAxisLabelsEnabled() {
        return centerAxisLabels;
    }

    /** Dashed grid lines: dash length, gap length and phase, in pixels. */
    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        this.gridDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public DashPathEffect getGridDashPathEffect() {
        return gridDashPathEffect;
    }

    public void setAxisLineColor(int color) {
        this.axisLineColor = color;
    }

    public int getAxisLineColor() {
        return axisLineColor;
    }

    public void setAxisLineWidth(float width) {
        this.axisLineWidth = width;
    }

    public float getAxisLineWidth() {
        return axisLineWidth;
    }

    public void setDrawAxisLine(boolean enabled) {
        this.drawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    public void setDrawGridLines(boolean enabled) {
        this.drawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setGridColor(int color) {
        this.gridColor = color;
    }

    public int getGridColor() {
        return gridColor;
    }

    public void setGridLineWidth(float width) {
        this.gridLineWidth = width;
    }

    public float getGridLineWidth() {
        return gridLineWidth;
    }

    public void setDrawLabels(boolean enabled) {
        this.drawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    /** Fixes the top of the axis instead of fitting it to the data. */
    public void setAxisMaximum(float max) {
        this.customAxisMax = true;
        this.axisMaximum = max;
    }

    /** Fixes the bottom of the axis instead of fitting it to the data. */
    public void setAxisMinimum(float min) {
        this.customAxisMin = true;
        this.axisMinimum = min;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }

    /** With granularity on, labels are never closer together than the granularity. */
    public void setGranularityEnabled(boolean enabled) {
        this.granularityEnabled = enabled;
    }

    /** Smallest step between labels; turns granularity on. */
    public void setGranularity(float granularity) {
        this.granularity = granularity;
        this.granularityEnabled = true;
    }

    /** Fits the axis to the data range unless a minimum or maximum was set. */
    public void calculate(float dataMin, float dataMax) {
        float min = customAxisMin ? axisMinimum : dataMin;
        float max = customAxisMax ? axisMaximum : dataMax;
        if (Math.abs(max - min) == 0f) {
            max = max + 1f;
            min = min - 1f;
        }
        axisMinimum = min;
        axisMaximum = max;
    }

    /** Works out the label positions between min and max (the part of the axis on screen). */
    public void computeLabels(float min, float max) {
        double range = Math.abs(max - min);
        if (labelCount == 0 || range <= 0 || Double.isInfinite(range) || Double.isNaN(range)) {
            entries = new float[0];
            labelEntries = entries;
            return;
        }
        double interval;
        if (forceLabels) {
            interval = range / (labelCount - 1);
            entries = new float[labelCount];
            for (int i = 0; i < labelCount; i++) {
                entries[i] = (float) (min + i * interval);
            }
        } else {
            interval = niceNumber(range / labelCount);
            if (granularityEnabled && interval < granularity) {
                interval = granularity;
            }
            double first = Math.ceil(min / interval) * interval;
            double last = Math.nextUp(Math.floor(max / interval) * interval);
            int n = 0;
            for (double f = first; f <= last; f += interval) {
                n++;
            }
            entries = new float[n];
            double f = first;
            for (int i = 0; i < n; i++, f += interval) {
                entries[i] = f == 0.0 ? 0f : (float) f;
            }
        }
        if (labelInterval != (float) interval) {
            labelInterval = (float) interval;
            defaultFormatter = null;
        }
        labelEntries = entries;
        if (centerAxisLabels) {
            labelEntries = new float[entries.length];
            for (int i = 0; i < entries.length; i++) {
                labelEntries[i] = entries[i] + (float) interval / 2f;
            }
        }
    }

    /** Rounds a raw step to 1, 2, 5 or 10 times a power of ten. */
    private static double niceNumber(double raw) {
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double digit = raw / magnitude;
        if (digit > 5) {
            return 10 * magnitude;
        } else if (digit > 2) {
            return 5 * magnitude;
        } else if (digit > 1) {
            return 2 * magnitude;
        }
        return magnitude;
    }

    /** Where the grid lines go. */
    public float[] getEntries() {
        return entries;
    }

    /** Where the labels go. */
    public float[] getLabelEntries() {
        return labelEntries;
    }

    public String getFormattedLabel(float value) {
        return getValueFormatter().getFormattedValue(value, this);
    }
}
