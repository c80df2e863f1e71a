/*
 * Draws a grey full ring, a green arc over it and the percentage text from one clamped progress
 * value. The constructor sets up the three paints in device pixels; setProgress stores the value
 * and asks for a redraw; onDraw recomputes the ring's square from the current size each time.
 */
package com.melteren.watermeter.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top with the progress (0 to 100) and shows the percentage
 * in its middle (firmware upgrade screens).
 */
public class CircularProgressView extends View {

    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * Always within 0 to 100 once set through setProgress; 0 before then.
     */
    private int progress;

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Sizes are given in dp and scaled to pixels; at density 2 the 8 dp stroke is 16 px and
        // the text 40 px.
        float density = context.getResources().getDisplayMetrics().density;
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setStrokeWidth(8 * density);
        backPaint.setColor(Color.parseColor("#E1E1E1"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(8 * density);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#1AAD19"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(20 * density);
        textPaint.setColor(Color.parseColor("#333333"));
    }

    /**
     * Progress in percent; values outside 0 to 100 are clamped.
     */
    public void setProgress(int progress) {
        // Clamped so the sweep never exceeds a full turn; 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        // Schedules onDraw so the new value shows.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = backPaint.getStrokeWidth();
        // The stroke straddles the arc's path, so shrinking by one stroke width keeps it inside
        // the view; a 200 by 300 view with a 16 px stroke gives size 184, left 8 and top 58.
        float size = Math.min(getWidth(), getHeight()) - stroke;
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        oval.set(left, top, left + size, top + size);
        canvas.drawArc(oval, 0, 360, false, backPaint);
        // Angle -90 is the top, and the sweep grows clockwise; progress 25 sweeps 90 degrees.
        canvas.drawArc(oval, -90, 360f * progress / 100f, false, progressPaint);
        // ascent is negative and descent positive, so subtracting half their sum moves the
        // baseline down to centre the text vertically.
        float baseline = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
        // The x is the view's middle because textPaint aligns text to its centre.
        canvas.drawText(progress + "%", getWidth() / 2f, baseline, textPaint);
    }
}
