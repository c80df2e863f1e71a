/*
 * Draws a switch whose thumb position, progress, runs from 0 to 1 and is animated by a
 * ValueAnimator toward the checked state. onDraw takes the track colour from checked and the thumb
 * position from progress. A click goes through onClick, which flips the state with animation and
 * then calls the listener; setChecked changes the state without the listener.
 */
package com.galvotra.toggle;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch drawn as a rounded track with a round thumb that slides between the ends. A tap
 * flips it and tells the listener; setChecked changes it without telling the listener.
 */
public class SmoothToggleButton extends View implements View.OnClickListener {

    private static final int COLOR_ON = Color.rgb(0x4C, 0xAF, 0x50);
    private static final int COLOR_OFF = Color.rgb(0xBD, 0xBD, 0xBD);
    private static final long ANIMATION_MS = 200;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    /**
     * Flips at once, while progress catches up over ANIMATION_MS.
     */
    private boolean checked;
    /**
     * Thumb position from 0 (off, left) to 1 (on, right).
     */
    private float progress;
    private ValueAnimator animator;
    private OnToggleSwitchListener listener;

    public SmoothToggleButton(Context context) {
        this(context, null);
    }

    public SmoothToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void setOnToggleSwitchListener(OnToggleSwitchListener listener) {
        this.listener = listener;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * The one-argument form always animates.
     */
    public void setChecked(boolean checked) {
        setChecked(checked, true);
    }

    /**
     * @param smooth slide the thumb over instead of jumping
     */
    public void setChecked(boolean checked, boolean smooth) {
        // The state changes at once, so isChecked and the track colour switch before the thumb
        // finishes sliding.
        this.checked = checked;
        if (animator != null) {
            // Cancelling a running slide first means the new one starts from wherever the thumb is
            // now, for example 0.4 on a quick second tap, and two animators never write progress
            // at the same time.
            animator.cancel();
        }
        float target = checked ? 1f : 0f;
        if (smooth) {
            animator = ValueAnimator.ofFloat(progress, target);
            animator.setDuration(ANIMATION_MS);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    progress = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            animator.start();
        } else {
            progress = target;
            invalidate();
        }
    }

    @Override
    public void onClick(View v) {
        // The state flips before the listener is called, so the listener gets the new value as on.
        setChecked(!checked, true);
        if (listener != null) {
            listener.onSwitch(this, checked);
        }
    }

    /**
     * Without a set size (wrap_content, or a list row's unbounded height) it takes a switch's size,
     * 48 x 28 dp plus its padding.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float dp = getResources().getDisplayMetrics().density;
        // At density 2 with no padding this asks for 96 × 56 px; resolveSize keeps it within an
        // AT_MOST limit and gives way to an EXACTLY one.
        int width = Math.round(48 * dp) + getPaddingLeft() + getPaddingRight();
        int height = Math.round(28 * dp) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Padding as large as the view leaves nothing to draw.
        if (width <= 0 || height <= 0) {
            return;
        }
        // The radius is half the inner height, so the track ends are full semicircles; the thumb
        // is 85% of that radius and sits inset inside the track.
        float radius = height / 2f;
        track.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + width, getPaddingTop() + height);
        paint.setColor(checked ? COLOR_ON : COLOR_OFF);
        canvas.drawRoundRect(track, radius, radius, paint);
        paint.setColor(Color.WHITE);
        // The thumb centre moves from one end cap's centre to the other: with width 96 and radius
        // 28, progress 0.5 puts it at left + 28 + 40 × 0.5 = left + 48.
        float thumbX = track.left + radius + (width - 2 * radius) * progress;
        canvas.drawCircle(thumbX, track.centerY(), radius * 0.85f, paint);
    }

    public interface OnToggleSwitchListener {
        void onSwitch(View view, boolean on);
    }
}
