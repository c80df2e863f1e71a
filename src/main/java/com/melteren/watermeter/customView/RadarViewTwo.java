/*
 * Draws four evenly spaced concentric rings sized to the shorter half of the view. While scanning,
 * it also draws a filled sweep gradient rotated by the current angle. The scanning flag gates both
 * the tick runnable and the sweep drawing. The tick advances the angle, invalidates the view and
 * posts itself again. startScan starts that chain and stopScan ends it. The attach and detach
 * callbacks remove the chain and post it again, so it never runs while the view is off the window.
 */
package com.melteren.watermeter.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

/**
 * Radar shown while devices are searched for: rings with a sweep that turns while scanning.
 */
public class RadarViewTwo extends View {

    private static final long FRAME_MS = 16;
    private static final float DEGREES_PER_FRAME = 3f;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint sweepPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float angle;
    private boolean scanning;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // A tick already queued when stopScan runs ends here without posting itself again.
            if (!scanning) {
                return;
            }
            // At 3 degrees per 16 ms frame, a full turn takes 120 frames, about 1.9 s. The modulo
            // keeps the angle in 0 to 360.
            angle = (angle + DEGREES_PER_FRAME) % 360f;
            invalidate();
            postDelayed(this, FRAME_MS);
        }
    };

    public RadarViewTwo(Context context) {
        this(context, null);
    }

    public RadarViewTwo(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadarViewTwo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ringPaint.setStyle(Paint.Style.STROKE);
        // Stroke width is the display density, so each ring is one dp wide.
        ringPaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
        ringPaint.setColor(Color.parseColor("#801AAD19"));
    }

    public void startScan() {
        // The guard keeps a second tick chain from starting, which would double the rotation
        // speed.
        if (scanning) {
            return;
        }
        scanning = true;
        post(tick);
    }

    public void stopScan() {
        scanning = false;
        removeCallbacks(tick);
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(tick);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (scanning) {
            // Removing before posting leaves exactly one chain after the view is re-attached.
            removeCallbacks(tick);
            post(tick);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // For a 200 x 100 view, cx is 100, cy is 50 and radius is 50, so the rings have radii
        // 12.5, 25, 37.5 and 50.
        float radius = Math.min(cx, cy);
        if (radius <= 0) {
            return;
        }
        for (int i = 1; i <= 4; i++) {
            canvas.drawCircle(cx, cy, radius * i / 4f, ringPaint);
        }
        if (scanning) {
            // The shader is rebuilt on every frame so its centre follows size changes. The
            // rotation below turns the gradient's transparent-to-green band around the centre.
            sweepPaint.setShader(new SweepGradient(cx, cy, Color.TRANSPARENT, Color.parseColor("#AA1AAD19")));
            // Saving and restoring the canvas keeps the rotation from leaking into later drawing.
            int save = canvas.save();
            canvas.rotate(angle, cx, cy);
            canvas.drawCircle(cx, cy, radius, sweepPaint);
            canvas.restoreToCount(save);
        }
    }
}
