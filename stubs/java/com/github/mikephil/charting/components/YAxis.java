// Stands in for MPAndroidChart 3.0.x com.github.mikephil.charting.components.YAxis (not served): a vertical axis, left or right.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    /** The axis side a data set is plotted against. */
    public enum AxisDependency {
        LEFT, RIGHT
    }

    public enum YAxisLabelPosition {
        OUTSIDE_CHART, INSIDE_CHART
    }

    private final AxisDependency side;
    private YAxisLabelPosition position = YAxisLabelPosition.OUTSIDE_CHART;
    private boolean drawZeroLine;
    /** Percent of the data range added above the highest value. */
    private float spaceTop = 10f;
    /** Percent of the data range added below the lowest value. */
    private float spaceBottom = 10f;

    public YAxis(AxisDependency side) {
        this.side = side;
        yOffset = 0f;
    }

    public AxisDependency getAxisDependency() {
        return side;
    }

    public void setPosition(YAxisLabelPosition position) {
        this.position = position;
    }

    public YAxisLabelPosition getLabelPosition() {
        return position;
    }

    /** Draws a line at y = 0. */
    public void setDrawZeroLine(boolean enabled) {
        this.drawZeroLine = enabled;
    }

    public boolean isDrawZeroLineEnabled() {
        return drawZeroLine;
    }

    public void setSpaceTop(float percent) {
        this.spaceTop = percent;
    }

    /** Fits the axis to the data, with the top and bottom space, unless a minimum or maximum was set. */
    public void calculate(float dataMin, float dataMax) {
        float min = dataMin;
        float max = dataMax;
        float range = Math.abs(max - min);
        if (range == 0f) {
            max = max + 1f;
            min = min - 1f;
            range = 2f;
        }
        axisMinimum = customAxisMin ? axisMinimum : min - range / 100f * spaceBottom;
        axisMaximum = customAxisMax ? axisMaximum : max + range / 100f * spaceTop;
    }
}
