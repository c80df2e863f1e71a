/*
 * Draws three filled circles whose phases are a third of a cycle apart, so a new wave starts every
 * 33 frames. Each frame the shared phase grows by 0.01. A wave therefore grows from the centre to
 * the shorter half-size in 100 frames, about 1.6 s, while it fades. The running flag gates the
 * tick chain and drawing alike. Attach and detach stop the chain and restart it.
 */
package com.melteren.watermeter.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Circles that spread from the centre and fade while a search runs (startWave / stopWave).
 */
public class WaveView extends View {

    private static final long FRAME_MS = 16;
    private static final int WAVES = 3;
    private static final float STEP = 0.01f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Phase of the first wave, 0 to 1. */
    private float phase;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            // Modulo wraps the phase back to 0 after 1, so the waves restart from the centre.
            phase = (phase + STEP) % 1f;
            invalidate();
            postDelayed(this, FRAME_MS);
        }
    };

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#1AAD19"));
    }

    public void startWave() {
        if (running) {
            return;
        }
        running = true;
        post(tick);
    }

    public void stopWave() {
        running = false;
        removeCallbacks(tick);
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (running) {
            removeCallbacks(tick);
            post(tick);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(tick);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawing nothing when stopped means the invalidate in stopWave clears the waves.
        if (!running) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float maxRadius = Math.min(cx, cy);
        for (int i = 0; i < WAVES; i++) {
            // With phase 0.9, wave 1 gets (0.9 + 0.333) % 1 = 0.233, so it is small while wave 0
            // is near full size.
            float p = (phase + i / (float) WAVES) % 1f;
            // Alpha falls linearly from 153 at p 0 to 76 at p 0.5 and to 0 at the edge.
            paint.setAlpha((int) (255 * (1f - p) * 0.6f));
            canvas.drawCircle(cx, cy, maxRadius * p, paint);
        }
    }
}
