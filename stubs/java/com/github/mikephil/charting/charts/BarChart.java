// Stands in for MPAndroidChart 3.0.x com.github.mikephil.charting.charts.BarChart (not served): draws each entry as a bar from zero,
// with optional shadows and value texts above the bars.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarChart extends BarLineChartBase<BarData> {
    private boolean drawBarShadow;
    private boolean drawValueAboveBar = true;
    private final RectF bar = new RectF();

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Draws a full-height bar in the set's shadow colour behind each bar. */
    public void setDrawBarShadow(boolean enabled) {
        this.drawBarShadow = enabled;
    }

    /** Value texts above the bars, or else inside their tops. */
    public void setDrawValueAboveBar(boolean enabled) {
        this.drawValueAboveBar = enabled;
    }

    @Override
    protected float xRangePadding() {
        // This always pads the x range by half a bar width on each side. MPAndroidChart does that
        // only after setFitBars(true); by default it uses the plain data x range.
        return data.getBarWidth() / 2f;
    }

    private RectF barRect(IBarDataSet set, Entry e) {
        float half = data.getBarWidth() / 2f;
        float y = e.getY() * phaseY;
        bar.set(xToPx(e.getX() - half), yToPx(Math.max(y, 0f), set.getAxisDependency()),
                xToPx(e.getX() + half), yToPx(Math.min(y, 0f), set.getAxisDependency()));
        return bar;
    }

    @Override
    protected void drawData(Canvas canvas) {
        renderPaint.setStyle(Paint.Style.FILL);
        for (IBarDataSet set : data.getDataSets()) {
            int count = set.getEntryCount();
            if (count == 0) {
                continue;
            }
            int last = lastAnimatedIndex(count);
            for (int i = 0; i <= last; i++) {
                BarEntry e = set.getEntryForIndex(i);
                if (!isInView(e.getX() - data.getBarWidth()) && !isInView(e.getX() + data.getBarWidth())) {
                    continue;
                }
                RectF r = barRect(set, e);
                if (drawBarShadow) {
                    renderPaint.setColor(set.getBarShadowColor());
                    canvas.drawRect(r.left, content.top, r.right, content.bottom, renderPaint);
                }
                renderPaint.setColor(set.getColor(i));
                canvas.drawRect(r, renderPaint);
            }
        }
    }

    @Override
    protected void drawValues(Canvas canvas) {
        for (IBarDataSet set : data.getDataSets()) {
            int count = set.getEntryCount();
            if (!set.isDrawValuesEnabled() || count == 0) {
                continue;
            }
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTextSize(dp(set.getValueTextSize()));
            textPaint.setColor(set.getValueTextColor());
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            float gap = dp(4.5f);
            int last = lastAnimatedIndex(count);
            for (int i = 0; i <= last; i++) {
                BarEntry e = set.getEntryForIndex(i);
                if (!isInView(e.getX())) {
                    continue;
                }
                RectF r = barRect(set, e);
                boolean positive = e.getY() >= 0f;
                float y;
                if (drawValueAboveBar) {
                    y = positive ? r.top - gap - fm.descent : r.bottom + gap - fm.ascent;
                } else {
                    y = positive ? r.top + gap - fm.ascent : r.bottom - gap - fm.descent;
                }
                canvas.drawText(formatValue(e.getY()), r.centerX(), y, textPaint);
            }
        }
    }

    @Override
    protected void drawHighlight(Canvas canvas, Highlight h) {
        IBarDataSet set = data.getDataSetByIndex(h.getDataSetIndex());
        Entry e = entryFor(h);
        if (set == null || e == null) {
            return;
        }
        renderPaint.setStyle(Paint.Style.FILL);
        renderPaint.setColor(set.getHighLightColor());
        // The alpha is fixed at 120 here. MPAndroidChart takes it from the set's highlight alpha
        // instead, which defaults to 120.
        renderPaint.setAlpha(120);
        canvas.drawRect(barRect(set, e), renderPaint);
        renderPaint.setAlpha(255);
    }

    @Override
    protected float[] highlightPosition(Entry e, Highlight h) {
        IBarDataSet set = data.getDataSetByIndex(h.getDataSetIndex());
        RectF r = barRect(set, e);
        return new float[]{r.centerX(), e.getY() >= 0f ? r.top : r.bottom};
    }
}
