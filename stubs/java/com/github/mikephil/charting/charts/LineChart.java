// Stands in for MPAndroidChart 3.0.x com.github.mikephil.charting.charts.LineChart (not served): draws each line set as a path
// (straight, stepped or curved), with optional filled area, circles and value texts.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/**
 * Turns each line data set into a path over its animated entries, then fills, strokes and circles
 * it; values and highlight lines reuse the same entry-to-pixel mapping.
 */
public class LineChart extends BarLineChartBase<LineData> {
    private final Path path = new Path();
    private final Path fillPath = new Path();

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (ILineDataSet set : data.getDataSets()) {
            int count = set.getEntryCount();
            if (count == 0) {
                continue;
            }
            int last = lastAnimatedIndex(count);
            buildPath(set, last);
            if (set.isDrawFilledEnabled()) {
                drawFill(canvas, set, last);
            }
            renderPaint.setStyle(Paint.Style.STROKE);
            renderPaint.setStrokeWidth(dp(set.getLineWidth()));
            renderPaint.setColor(set.getColor());
            canvas.drawPath(path, renderPaint);
            if (set.isDrawCirclesEnabled()) {
                drawCircles(canvas, set, last);
            }
        }
    }

    private float px(Entry e) {
        return xToPx(e.getX());
    }

    private float py(Entry e, ILineDataSet set) {
        return yToPx(e.getY() * phaseY, set.getAxisDependency());
    }

    private void buildPath(ILineDataSet set, int last) {
        path.reset();
        Entry first = set.getEntryForIndex(0);
        path.moveTo(px(first), py(first, set));
        for (int i = 1; i <= last; i++) {
            Entry prev = set.getEntryForIndex(i - 1);
            Entry cur = set.getEntryForIndex(i);
            float x0 = px(prev), y0 = py(prev, set), x1 = px(cur), y1 = py(cur, set);
            LineDataSet.Mode mode = set.getMode();
            if (mode == LineDataSet.Mode.STEPPED) {
                path.lineTo(x1, y0);
                path.lineTo(x1, y1);
            } else if (mode == LineDataSet.Mode.HORIZONTAL_BEZIER) {
                float mid = x0 + (x1 - x0) / 2f;
                path.cubicTo(mid, y0, mid, y1, x1, y1);
            } else if (mode == LineDataSet.Mode.CUBIC_BEZIER) {
                // tangents through the neighbouring points, a fifth of their distance long
                Entry before = set.getEntryForIndex(Math.max(0, i - 2));
                Entry after = set.getEntryForIndex(Math.min(last, i + 1));
                // The 0.2 factor is fixed in this stub, while MPAndroidChart reads the set's cubic
                // intensity, which is 0.2 only by default.
                float c1x = x0 + (x1 - px(before)) * 0.2f;
                float c1y = y0 + (y1 - py(before, set)) * 0.2f;
                float c2x = x1 - (px(after) - x0) * 0.2f;
                float c2y = y1 - (py(after, set) - y0) * 0.2f;
                path.cubicTo(c1x, c1y, c2x, c2y, x1, y1);
            } else {
                path.lineTo(x1, y1);
            }
        }
    }

    /** The area between the line and zero (or the nearer axis end when zero is off the axis). */
    private void drawFill(Canvas canvas, ILineDataSet set, int last) {
        YAxis axis = set.getAxisDependency() == YAxis.AxisDependency.LEFT ? axisLeft : axisRight;
        float base = axis.getAxisMinimum() > 0f ? axis.getAxisMinimum()
                : axis.getAxisMaximum() < 0f ? axis.getAxisMaximum() : 0f;
        float baseY = yToPx(base, set.getAxisDependency());
        fillPath.set(path);
        fillPath.lineTo(px(set.getEntryForIndex(last)), baseY);
        fillPath.lineTo(px(set.getEntryForIndex(0)), baseY);
        fillPath.close();
        Drawable drawable = set.getFillDrawable();
        if (drawable != null) {
            int save = canvas.save();
            canvas.clipPath(fillPath);
            drawable.setBounds((int) content.left, (int) content.top, (int) content.right, (int) content.bottom);
            drawable.draw(canvas);
            canvas.restoreToCount(save);
        } else {
            renderPaint.setStyle(Paint.Style.FILL);
            renderPaint.setColor(set.getFillColor());
            // Alpha is fixed at 85 in this stub, unlike MPAndroidChart, which uses the set's fill
            // alpha (85 only by default).
            renderPaint.setAlpha(85);
            canvas.drawPath(fillPath, renderPaint);
            renderPaint.setAlpha(255);
        }
    }

    private void drawCircles(Canvas canvas, ILineDataSet set, int last) {
        float radius = dp(set.getCircleRadius());
        renderPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i <= last; i++) {
            Entry e = set.getEntryForIndex(i);
            if (!isInView(e.getX())) {
                continue;
            }
            float x = px(e), y = py(e, set);
            renderPaint.setColor(set.getCircleColor());
            canvas.drawCircle(x, y, radius, renderPaint);
            if (set.isDrawCircleHoleEnabled()) {
                renderPaint.setColor(set.getCircleHoleColor());
                canvas.drawCircle(x, y, radius / 2f, renderPaint);
            }
        }
    }

    @Override
    protected void drawValues(Canvas canvas) {
        for (ILineDataSet set : data.getDataSets()) {
            int count = set.getEntryCount();
            if (!set.isDrawValuesEnabled() || count == 0) {
                continue;
            }
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTextSize(dp(set.getValueTextSize()));
            textPaint.setColor(set.getValueTextColor());
            float lift = (set.isDrawCirclesEnabled() ? dp(set.getCircleRadius()) : 0f) + dp(4f);
            int last = lastAnimatedIndex(count);
            for (int i = 0; i <= last; i++) {
                Entry e = set.getEntryForIndex(i);
                if (isInView(e.getX())) {
                    canvas.drawText(formatValue(e.getY()), px(e), py(e, set) - lift, textPaint);
                }
            }
        }
    }

    @Override
    protected void drawHighlight(Canvas canvas, Highlight h) {
        ILineDataSet set = data.getDataSetByIndex(h.getDataSetIndex());
        Entry e = entryFor(h);
        if (set == null || e == null) {
            return;
        }
        renderPaint.setStyle(Paint.Style.STROKE);
        // Width is fixed at 0.5 dp here, while MPAndroidChart uses the set's highlight line width.
        renderPaint.setStrokeWidth(dp(0.5f));
        renderPaint.setColor(set.getHighLightColor());
        float x = px(e), y = py(e, set);
        if (set.isVerticalHighlightIndicatorEnabled()) {
            canvas.drawLine(x, content.top, x, content.bottom, renderPaint);
        }
        // The horizontal line is drawn whatever the set's horizontal-indicator flag, unlike
        // MPAndroidChart, which checks that flag as it does the vertical one.
        canvas.drawLine(content.left, y, content.right, y, renderPaint);
    }

    @Override
    protected float[] highlightPosition(Entry e, Highlight h) {
        ILineDataSet set = data.getDataSetByIndex(h.getDataSetIndex());
        return new float[]{px(e), py(e, set)};
    }
}
