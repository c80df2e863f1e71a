/*
 * Draws the switch itself instead of using a stock button image. The constructor turns the default
 * 50 x 30 dp size into pixels and removes the stock drawable and background. onMeasure falls back
 * to that size when the layout leaves room, setChecked asks for a repaint, and onDraw rebuilds the
 * track from the current size, padding and state on every pass, so no layout state is cached
 * between draws.
 */
package com.melteren.watermeter.customView.switchbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * An on/off switch drawn as a rounded track with a round thumb: green with the thumb on the right
 * when checked, grey with the thumb on the left when not. A tap toggles it (as any CompoundButton)
 * and checked-change listeners get the new state.
 */
public class SwitchButton extends CompoundButton {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private final int defaultWidth;
    private final int defaultHeight;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        // The default size in pixels: at density 2 this gives 100 x 60 px.
        defaultWidth = (int) (50 * density);
        defaultHeight = (int) (30 * density);
        thumbPaint.setColor(Color.WHITE);
        setClickable(true);
        setFocusable(true);
        // With both removed, only what onDraw paints is visible.
        setButtonDrawable(null);
        setBackground(null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize keeps the default under wrap_content or an AT_MOST limit that allows it, and
        // takes the given size under EXACTLY.
        setMeasuredDimension(resolveSize(defaultWidth, widthMeasureSpec),
                resolveSize(defaultHeight, heightMeasureSpec));
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        // Caps the track height at width / 1.6: a 100 x 60 content area gives 60, and a 100 x 80
        // area gives 62.5, centred with a top offset of (80 - 62.5) / 2 = 8.75.
        float trackHeight = Math.min(h, w / 1.6f);
        float left = getPaddingLeft();
        float top = getPaddingTop() + (h - trackHeight) / 2f;
        track.set(left, top, left + w, top + trackHeight);
        float radius = trackHeight / 2f;
        // setColor also sets the alpha from the colour, so each pass starts opaque before the
        // disabled case halves it.
        trackPaint.setColor(isChecked() ? Color.parseColor("#1AAD19") : Color.parseColor("#D6D6D6"));
        if (!isEnabled()) {
            trackPaint.setAlpha(128);
        }
        canvas.drawRoundRect(track, radius, radius, trackPaint);
        // The thumb radius is the track radius less 8% of the track height: a 60 px track gives 30
        // - 4.8 = 25.2.
        float thumbRadius = radius - trackHeight * 0.08f;
        // The thumb centre sits one radius in from the end, so the thumb fills the rounded end of
        // the track.
        float cx = isChecked() ? track.right - radius : track.left + radius;
        canvas.drawCircle(cx, track.centerY(), thumbRadius, thumbPaint);
    }
}
