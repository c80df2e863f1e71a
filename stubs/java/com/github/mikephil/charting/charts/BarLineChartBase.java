// Stands in for MPAndroidChart 3.0.x com.github.mikephil.charting.charts.BarLineChartBase (not served): charts with an x axis and two
// y axes. Lays out the content area, draws grid, axes, labels (through the axes' formatters), legend, description and the selection
// marker, and handles tap-to-select, horizontal drag with momentum and pinch zoom along x. Subclasses draw the data.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.text.DecimalFormat;
import java.util.List;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    protected final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private boolean drawGridBackground;
    private boolean drawBorders;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean pinchZoom;
    private float visibleXRangeMaximum = Float.MAX_VALUE;

    /** The part of the x axis on screen: viewXMin to viewXMin + viewXRange. */
    private float viewXMin;
    private float viewXRange = 1f;
    /** Range left by pinch zooming; MAX_VALUE until the user zooms. */
    private float zoomXRange = Float.MAX_VALUE;
    /** Where the data is drawn, inside the space taken by labels and legend. */
    protected final RectF content = new RectF();

    protected final Paint renderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DecimalFormat valueFormat = new DecimalFormat("###,###,##0.0");

    private final ScaleGestureDetector scaleDetector;
    private VelocityTracker velocityTracker;
    private final int touchSlop;
    private float downX;
    private float downY;
    private float lastX;
    private boolean dragging;
    private float flingVelocity;
    private final Runnable flingStep = new Runnable() {
        @Override
        public void run() {
            flingVelocity *= dragDecelerationFrictionCoef;
            if (Math.abs(flingVelocity) < 10f || !panBy(flingVelocity / 60f)) {
                flingVelocity = 0f;
                return;
            }
            postOnAnimation(this);
        }
    };

    public BarLineChartBase(Context context) {
        this(context, null);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // A pinch scales only the x axis here. In MPAndroidChart, enabling scaling lets a
                // pinch zoom both axes.
                return zoomX(detector.getScaleFactor(), detector.getFocusX());
            }
        });
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /** Fills the content area with light grey behind the data. */
    public void setDrawGridBackground(boolean enabled) {
        this.drawGridBackground = enabled;
    }

    /** Draws a frame round the content area. */
    public void setDrawBorders(boolean enabled) {
        this.drawBorders = enabled;
    }

    /** Lets a horizontal drag move the visible x range when not all of it fits. */
    public void setDragEnabled(boolean enabled) {
        this.dragEnabled = enabled;
    }

    /** Lets a pinch zoom the x axis. */
    public void setScaleEnabled(boolean enabled) {
        this.scaleEnabled = enabled;
    }

    /** Kept for the caller; this chart zooms along x only, so there is nothing to couple. */
    public void setPinchZoom(boolean enabled) {
        this.pinchZoom = enabled;
    }

    /** At most this much of the x axis is on screen at once; the rest is reached by dragging. */
    public void setVisibleXRangeMaximum(float maxXRange) {
        this.visibleXRangeMaximum = maxXRange;
        updateViewport();
        invalidate();
    }

    /** Moves the left edge of the visible x range to xValue (as far as the data allows). */
    public void moveViewToX(float xValue) {
        viewXMin = xValue;
        updateViewport();
        invalidate();
    }

    @Override
    public void notifyDataSetChanged() {
        if (data == null) {
            return;
        }
        float pad = xRangePadding();
        xAxis.calculate(data.getXMin() - pad, data.getXMax() + pad);
        axisLeft.calculate(data.getYMin(YAxis.AxisDependency.LEFT), data.getYMax(YAxis.AxisDependency.LEFT));
        axisRight.calculate(data.getYMin(YAxis.AxisDependency.RIGHT), data.getYMax(YAxis.AxisDependency.RIGHT));
        if (highlighted != null && entryFor(highlighted) == null) {
            highlighted = null;
        }
        updateViewport();
        invalidate();
    }

    /** Space added on each side of the x range (half a bar for bar charts). */
    protected float xRangePadding() {
        return 0f;
    }

    private void updateViewport() {
        float min = xAxis.getAxisMinimum();
        float total = xAxis.getAxisMaximum() - min;
        viewXRange = Math.min(total, Math.min(visibleXRangeMaximum, zoomXRange));
        if (viewXRange <= 0f) {
            viewXRange = total > 0f ? total : 1f;
        }
        viewXMin = Math.max(min, Math.min(viewXMin, xAxis.getAxisMaximum() - viewXRange));
    }

    // ---- mapping between values and pixels ----

    protected float xToPx(float x) {
        return content.left + (x - viewXMin) / viewXRange * content.width();
    }

    protected float yToPx(float y, YAxis.AxisDependency dependency) {
        YAxis axis = dependency == YAxis.AxisDependency.LEFT ? axisLeft : axisRight;
        float range = axis.getAxisMaximum() - axis.getAxisMinimum();
        return content.bottom - (y - axis.getAxisMinimum()) / range * content.height();
    }

    protected boolean isInView(float x) {
        float epsilon = viewXRange / 1000f;
        return x >= viewXMin - epsilon && x <= viewXMin + viewXRange + epsilon;
    }

    /** The last entry index to draw while an x animation runs. */
    protected int lastAnimatedIndex(int count) {
        return Math.round((count - 1) * phaseX);
    }

    protected String formatValue(float value) {
        // Every value text goes through this one fixed pattern with a single decimal place.
        // MPAndroidChart formats each data set's values with that set's own value formatter, which
        // this stub never consults.
        return valueFormat.format(value);
    }

    // ---- drawing ----

    @Override
    protected void drawChart(Canvas canvas) {
        xAxis.computeLabels(viewXMin, viewXMin + viewXRange);
        axisLeft.computeLabels(axisLeft.getAxisMinimum(), axisLeft.getAxisMaximum());
        axisRight.computeLabels(axisRight.getAxisMinimum(), axisRight.getAxisMaximum());
        calculateOffsets();

        if (drawGridBackground) {
            renderPaint.setStyle(Paint.Style.FILL);
            renderPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, renderPaint);
        }
        drawGrid(canvas);

        int save = canvas.save();
        canvas.clipRect(content);
        drawData(canvas);
        if (highlighted != null) {
            drawHighlight(canvas, highlighted);
        }
        drawValues(canvas);
        canvas.restoreToCount(save);

        if (drawBorders) {
            linePaint.setPathEffect(null);
            linePaint.setColor(Color.BLACK);
            linePaint.setStrokeWidth(dp(1f));
            linePaint.setStyle(Paint.Style.STROKE);
            canvas.drawRect(content, linePaint);
        }
        drawAxisLines(canvas);
        drawXLabels(canvas);
        drawYLabels(canvas, axisLeft);
        drawYLabels(canvas, axisRight);
        drawLegend(canvas);
        drawDescription(canvas);
        drawMarker(canvas);
    }

    /** Draws every data set inside the content area. */
    protected abstract void drawData(Canvas canvas);

    /** Draws the value texts. */
    protected abstract void drawValues(Canvas canvas);

    /** Marks the selected entry. */
    protected abstract void drawHighlight(Canvas canvas, Highlight h);

    /** Pixel position of the selected entry, where the marker is drawn. */
    protected abstract float[] highlightPosition(Entry e, Highlight h);

    private void calculateOffsets() {
        float left = 0f, top = 0f, right = 0f, bottom = 0f;
        if (legend.isEnabled()) {
            float legendHeight = legendHeight() + 2 * dp(legend.getYOffset());
            if (legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) {
                top += legendHeight;
            } else if (legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.BOTTOM) {
                bottom += legendHeight;
            }
        }
        if (takesOutsideSpace(axisLeft)) {
            left += maxLabelWidth(axisLeft) + 2 * dp(axisLeft.getXOffset());
        }
        if (takesOutsideSpace(axisRight)) {
            right += maxLabelWidth(axisRight) + 2 * dp(axisRight.getXOffset());
        }
        if (xAxis.isEnabled() && xAxis.isDrawLabelsEnabled()) {
            float height = textHeight(xAxis) + dp(xAxis.getYOffset());
            XAxis.XAxisPosition position = xAxis.getPosition();
            if (position == XAxis.XAxisPosition.BOTTOM || position == XAxis.XAxisPosition.BOTH_SIDED) {
                bottom += height;
            }
            if (position == XAxis.XAxisPosition.TOP || position == XAxis.XAxisPosition.BOTH_SIDED) {
                top += height;
            }
        }
        float minOffset = dp(15f);
        content.set(Math.max(minOffset, left), Math.max(minOffset, top),
                getWidth() - Math.max(minOffset, right),
                getHeight() - Math.max(minOffset, bottom) - dp(extraBottomOffset));
    }

    private boolean takesOutsideSpace(YAxis axis) {
        return axis.isEnabled() && axis.isDrawLabelsEnabled() && axis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
    }

    private float maxLabelWidth(AxisBase axis) {
        setTextStyle(axis);
        float max = 0f;
        for (float v : axis.getLabelEntries()) {
            max = Math.max(max, textPaint.measureText(axis.getFormattedLabel(v)));
        }
        return max;
    }

    private float textHeight(AxisBase axis) {
        setTextStyle(axis);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    private void setTextStyle(com.github.mikephil.charting.components.ComponentBase component) {
        textPaint.setTextSize(dp(component.getTextSize()));
        textPaint.setColor(component.getTextColor());
    }

    private void prepareGridPaint(AxisBase axis) {
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(axis.getGridColor());
        linePaint.setStrokeWidth(dp(axis.getGridLineWidth()));
        DashPathEffect dash = axis.getGridDashPathEffect();
        linePaint.setPathEffect(dash);
    }

    private void drawGrid(Canvas canvas) {
        if (xAxis.isEnabled() && xAxis.isDrawGridLinesEnabled()) {
            prepareGridPaint(xAxis);
            for (float v : xAxis.getEntries()) {
                if (isInView(v)) {
                    float px = xToPx(v);
                    canvas.drawLine(px, content.top, px, content.bottom, linePaint);
                }
            }
        }
        for (YAxis axis : new YAxis[]{axisLeft, axisRight}) {
            if (!axis.isEnabled()) {
                continue;
            }
            if (axis.isDrawGridLinesEnabled()) {
                prepareGridPaint(axis);
                for (float v : axis.getEntries()) {
                    float py = yToPx(v, axis.getAxisDependency());
                    canvas.drawLine(content.left, py, content.right, py, linePaint);
                }
            }
            if (axis.isDrawZeroLineEnabled() && axis.getAxisMinimum() <= 0f && axis.getAxisMaximum() >= 0f) {
                linePaint.setPathEffect(null);
                linePaint.setColor(Color.GRAY);
                linePaint.setStrokeWidth(dp(1f));
                float py = yToPx(0f, axis.getAxisDependency());
                canvas.drawLine(content.left, py, content.right, py, linePaint);
            }
        }
        linePaint.setPathEffect(null);
    }

    private void drawAxisLines(Canvas canvas) {
        linePaint.setPathEffect(null);
        linePaint.setStyle(Paint.Style.STROKE);
        if (xAxis.isEnabled() && xAxis.isDrawAxisLineEnabled()) {
            linePaint.setColor(xAxis.getAxisLineColor());
            linePaint.setStrokeWidth(dp(xAxis.getAxisLineWidth()));
            XAxis.XAxisPosition position = xAxis.getPosition();
            if (position == XAxis.XAxisPosition.TOP || position == XAxis.XAxisPosition.TOP_INSIDE
                    || position == XAxis.XAxisPosition.BOTH_SIDED) {
                canvas.drawLine(content.left, content.top, content.right, content.top, linePaint);
            }
            if (position == XAxis.XAxisPosition.BOTTOM || position == XAxis.XAxisPosition.BOTTOM_INSIDE
                    || position == XAxis.XAxisPosition.BOTH_SIDED) {
                canvas.drawLine(content.left, content.bottom, content.right, content.bottom, linePaint);
            }
        }
        for (YAxis axis : new YAxis[]{axisLeft, axisRight}) {
            if (axis.isEnabled() && axis.isDrawAxisLineEnabled()) {
                linePaint.setColor(axis.getAxisLineColor());
                linePaint.setStrokeWidth(dp(axis.getAxisLineWidth()));
                float px = axis == axisLeft ? content.left : content.right;
                canvas.drawLine(px, content.top, px, content.bottom, linePaint);
            }
        }
    }

    private void drawXLabels(Canvas canvas) {
        if (!xAxis.isEnabled() || !xAxis.isDrawLabelsEnabled()) {
            return;
        }
        setTextStyle(xAxis);
        textPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float offset = dp(xAxis.getYOffset());
        XAxis.XAxisPosition position = xAxis.getPosition();
        float[] baselines;
        switch (position) {
            case TOP:
                baselines = new float[]{content.top - offset - fm.descent};
                break;
            case TOP_INSIDE:
                baselines = new float[]{content.top + offset - fm.ascent};
                break;
            case BOTTOM_INSIDE:
                baselines = new float[]{content.bottom - offset - fm.descent};
                break;
            case BOTH_SIDED:
                baselines = new float[]{content.top - offset - fm.descent, content.bottom + offset - fm.ascent};
                break;
            default:
                baselines = new float[]{content.bottom + offset - fm.ascent};
                break;
        }
        float[] values = xAxis.getLabelEntries();
        for (int i = 0; i < values.length; i++) {
            if (!isInView(values[i])) {
                continue;
            }
            String label = xAxis.getFormattedLabel(values[i]);
            float px = xToPx(values[i]);
            if (xAxis.isAvoidFirstLastClippingEnabled()) {
                float half = textPaint.measureText(label) / 2f;
                px = Math.max(half, Math.min(getWidth() - half, px));
            }
            for (float baseline : baselines) {
                canvas.drawText(label, px, baseline, textPaint);
            }
        }
    }

    private void drawYLabels(Canvas canvas, YAxis axis) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) {
            return;
        }
        setTextStyle(axis);
        boolean outside = axis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
        boolean left = axis == axisLeft;
        float xOffset = dp(axis.getXOffset());
        float px;
        if (left) {
            textPaint.setTextAlign(outside ? Paint.Align.RIGHT : Paint.Align.LEFT);
            px = outside ? content.left - xOffset : content.left + xOffset;
        } else {
            textPaint.setTextAlign(outside ? Paint.Align.LEFT : Paint.Align.RIGHT);
            px = outside ? content.right + xOffset : content.right - xOffset;
        }
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float shift = (fm.descent - fm.ascent) / 2.5f + dp(axis.getYOffset());
        for (float v : axis.getLabelEntries()) {
            if (v < axis.getAxisMinimum() || v > axis.getAxisMaximum()) {
                continue;
            }
            canvas.drawText(axis.getFormattedLabel(v), px, yToPx(v, axis.getAxisDependency()) + shift, textPaint);
        }
    }

    private float legendHeight() {
        setTextStyle(legend);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        return Math.max(fm.descent - fm.ascent, dp(legend.getFormSize()));
    }

    private void drawLegend(Canvas canvas) {
        if (!legend.isEnabled()) {
            return;
        }
        List<? extends IDataSet<? extends Entry>> sets = data.getDataSets();
        setTextStyle(legend);
        textPaint.setTextAlign(Paint.Align.LEFT);
        float gap = dp(5f);
        float total = 0f;
        for (IDataSet<? extends Entry> set : sets) {
            if (set.getLabel() != null) {
                total += formSize(set) + gap + textPaint.measureText(set.getLabel()) + 2 * gap;
            }
        }
        float height = legendHeight();
        float x;
        switch (legend.getHorizontalAlignment()) {
            case RIGHT:
                x = getWidth() - total - dp(legend.getXOffset());
                break;
            case CENTER:
                x = (getWidth() - total) / 2f;
                break;
            default:
                x = dp(legend.getXOffset());
                break;
        }
        float y;
        switch (legend.getVerticalAlignment()) {
            case TOP:
                y = dp(legend.getYOffset());
                break;
            case CENTER:
                y = (getHeight() - height) / 2f;
                break;
            default:
                y = getHeight() - height - dp(legend.getYOffset());
                break;
        }
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baseline = y + height / 2f - (fm.ascent + fm.descent) / 2f;
        renderPaint.setStyle(Paint.Style.FILL);
        for (IDataSet<? extends Entry> set : sets) {
            if (set.getLabel() == null) {
                continue;
            }
            float form = formSize(set);
            renderPaint.setColor(set.getColor());
            // Every legend form is drawn as a filled square. MPAndroidChart draws the shape chosen
            // through the legend's form setting.
            canvas.drawRect(x, y + (height - form) / 2f, x + form, y + (height + form) / 2f, renderPaint);
            x += form + gap;
            canvas.drawText(set.getLabel(), x, baseline, textPaint);
            x += textPaint.measureText(set.getLabel()) + 2 * gap;
        }
    }

    private float formSize(IDataSet<? extends Entry> set) {
        return dp(Float.isNaN(set.getFormSize()) ? legend.getFormSize() : set.getFormSize());
    }

    private void drawDescription(Canvas canvas) {
        String text = description.getText();
        if (!description.isEnabled() || text == null || text.length() == 0) {
            return;
        }
        setTextStyle(description);
        textPaint.setTextAlign(Paint.Align.RIGHT);
        // The description is always drawn at the bottom right corner. MPAndroidChart uses a custom
        // position when one is set on the description, and this stub ignores it.
        canvas.drawText(text, getWidth() - dp(15f) - dp(description.getXOffset()),
                getHeight() - dp(15f) - dp(description.getYOffset()), textPaint);
    }

    private void drawMarker(Canvas canvas) {
        if (marker == null || highlighted == null) {
            return;
        }
        Entry e = entryFor(highlighted);
        if (e == null || !isInView(e.getX())) {
            return;
        }
        float[] pos = highlightPosition(e, highlighted);
        marker.refreshContent(e, highlighted);
        marker.draw(canvas, pos[0], pos[1]);
    }

    // ---- touch ----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only horizontal drags, pinches along x and single taps are handled. MPAndroidChart also
        // zooms in on a double tap by default and pans vertically once zoomed in; neither happens
        // here.
        if (!touchEnabled || data == null) {
            return false;
        }
        if (scaleEnabled) {
            scaleDetector.onTouchEvent(event);
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                removeCallbacks(flingStep);
                flingVelocity = 0f;
                downX = lastX = event.getX();
                downY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                dragging = true;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(event.getX() - downX) + Math.abs(event.getY() - downY) > touchSlop) {
                    dragging = true;
                    if (dragEnabled && getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (dragging && dragEnabled && event.getPointerCount() == 1) {
                    panBy(event.getX() - lastX);
                }
                lastX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    highlightValue(highlightAt(event.getX()));
                } else if (dragEnabled && dragDecelerationFrictionCoef > 0f) {
                    velocityTracker.computeCurrentVelocity(1000);
                    flingVelocity = velocityTracker.getXVelocity();
                    postOnAnimation(flingStep);
                }
                recycleTracker();
                return true;
            case MotionEvent.ACTION_CANCEL:
                recycleTracker();
                return true;
            default:
                return true;
        }
    }

    private void recycleTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /** Moves the visible range by a finger movement of dxPixels; false when already at the edge. */
    private boolean panBy(float dxPixels) {
        if (content.width() <= 0f) {
            return false;
        }
        float before = viewXMin;
        viewXMin -= dxPixels / content.width() * viewXRange;
        updateViewport();
        invalidate();
        return viewXMin != before;
    }

    private boolean zoomX(float factor, float focusPx) {
        if (content.width() <= 0f || factor <= 0f) {
            return false;
        }
        float focusValue = viewXMin + (focusPx - content.left) / content.width() * viewXRange;
        float total = xAxis.getAxisMaximum() - xAxis.getAxisMinimum();
        // Zooming in stops at one twentieth of the full x range. MPAndroidChart puts no such limit
        // on zooming in unless a minimum visible range is set.
        float newRange = Math.max(total / 20f, Math.min(total, viewXRange / factor));
        zoomXRange = newRange;
        viewXMin = focusValue - (focusPx - content.left) / content.width() * newRange;
        updateViewport();
        invalidate();
        return true;
    }

    /** The entry nearest to the tapped x among sets that allow highlighting, or null. */
    private Highlight highlightAt(float px) {
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        List<? extends IDataSet<? extends Entry>> sets = data.getDataSets();
        for (int s = 0; s < sets.size(); s++) {
            IDataSet<? extends Entry> set = sets.get(s);
            if (!set.isHighlightEnabled()) {
                continue;
            }
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float distance = Math.abs(xToPx(e.getX()) - px);
                if (isInView(e.getX()) && distance < bestDistance) {
                    bestDistance = distance;
                    best = new Highlight(e.getX(), e.getY(), s);
                }
            }
        }
        if (best != null && highlighted != null && best.getX() == highlighted.getX()
                && best.getDataSetIndex() == highlighted.getDataSetIndex()) {
            return null;
        }
        return best;
    }
}
