/*
 * Paints three filled, stacked wave bands whose base line sits at 30% of the view's height, and
 * scrolls them sideways with two endless linear animators. onSizeChanged must run first to set the
 * size, base line and wavelength, which equals the width. Each onDraw rebuilds the three paths
 * from the current shift and phase offsets. beginWaveAnimation lazily creates the animators, which
 * write those offsets and invalidate on every frame; stopWaveAnimation cancels them.
 */
package com.melteren.watermeter.customView;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

public class TempHumidityView extends View {

    private Paint paint;

    private float viewWidth;
    private float viewHeight;

    /**
     * Horizontal span of one curve segment; a full up-and-down period is twice this.
     */
    private float waveLength;
    private float drawX;//波形绘制的x

    /**
     * 振幅
     */
    private float amplitude1;
    private float amplitude2;
    private float amplitude3;

    /**
     * Offset driven by animator1; it moves only the third wave.
     */
    private float phase;
    /**
     * Offset driven by animator2, shared by the first two waves.
     */
    private float shift;
    /**
     * 波形基准的水位y
     */
    float waveBaseY;

    private Path wavePath1;
    private Path wavePath2;
    private Path wavePath3;

    //使用两个动画实现波形运动
    private ValueAnimator animator1;
    private ValueAnimator animator2;

    public TempHumidityView(Context context) {
        this(context, null);
    }

    public TempHumidityView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TempHumidityView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Used as the control-point offset of each quadratic segment, so the visible crest is half
        // of it. A quadratic Bezier's midpoint lies halfway between the chord and its control
        // point, so 24dp gives a 12dp bulge.
        amplitude1 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, dm);
        amplitude2 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, dm);
        amplitude3 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36, dm);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(9);

        wavePath1 = new Path();
        wavePath2 = new Path();
        wavePath3 = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // drawWaves only appends to these paths, so they must be reset every frame or old waves
        // would pile up.
        wavePath1.reset();
        wavePath2.reset();
        wavePath3.reset();

        drawWaves(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        viewWidth = w;
        viewHeight = h;

        waveBaseY = viewHeight * 0.3f;

        waveLength = viewWidth;

    }

    private void drawWaves(Canvas canvas) {
        //绘制第一个波形
        drawX = -2 * waveLength + shift;
        wavePath1.moveTo(drawX, waveBaseY);
        while(drawX <= viewWidth) {
            wavePath1.rQuadTo(waveLength / 2, -amplitude1, waveLength, 0);
            wavePath1.rQuadTo(waveLength / 2, amplitude1, waveLength, 0);
            drawX += 2 * waveLength;
        }

        //闭合波的底部
        wavePath1.lineTo(viewWidth, viewHeight);
        wavePath1.lineTo(0, viewHeight);
        wavePath1.lineTo(0, waveBaseY);

        //绘制第二个波形
        drawX = -2.5f * waveLength + shift;
        wavePath2.moveTo(drawX, waveBaseY - amplitude2);
        while(drawX <= viewWidth) {
            wavePath2.rQuadTo(waveLength / 2, amplitude2, waveLength, 0);
            wavePath2.rQuadTo(waveLength / 2, -amplitude2, waveLength, 0);
            drawX += 2 * waveLength;
        }

        wavePath2.lineTo(waveLength, viewHeight);
        wavePath2.lineTo(0, viewHeight);
        wavePath2.lineTo(0, waveBaseY - amplitude2);

        //绘制第三个波形
        drawX = -2.5f * waveLength + phase;
        wavePath3.moveTo(drawX, waveBaseY + amplitude2);
        while(drawX <= viewWidth) {
            wavePath3.rQuadTo(waveLength / 2, amplitude3, waveLength, 0);
            wavePath3.rQuadTo(waveLength / 2, -amplitude3, waveLength, 0);
            drawX += 2 * waveLength;
        }

        wavePath3.lineTo(viewWidth, viewHeight);
        wavePath3.lineTo(0, viewHeight);
        wavePath3.lineTo(0, waveBaseY + amplitude2);

        // The first two colours carry alpha 7f, about half opacity, so layers show through each
        // other. The third is opaque and drawn last, on top.
        paint.setColor(Color.parseColor("#7f128a5a"));
        canvas.drawPath(wavePath1, paint);
        paint.setColor(Color.parseColor("#7f8cd8aa"));
        canvas.drawPath(wavePath2, paint);
        paint.setColor(Color.parseColor("#128a5a"));
        canvas.drawPath(wavePath3, paint);
    }

    public void beginWaveAnimation() {
        if (animator1 == null) {
            // The range 0..2 * waveLength is one full wave period, so each restart at 0 gives an
            // identical shape. waveLength is read when the animator is first created, so calling
            // this before onSizeChanged leaves a range of 0 and the waves never move.
            animator1 = ValueAnimator.ofFloat(0, 2 * waveLength);
            // Durations of 16 s and 20 s make the third wave drift at a different speed from the
            // first two.
            animator1.setDuration(16000);
            animator1.setRepeatCount(ValueAnimator.INFINITE);
            animator1.setInterpolator(new LinearInterpolator());
            animator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    phase = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
        }
        // The isRunning guard means repeated calls leave a running animation alone.
        if (!animator1.isRunning()) animator1.start();

        if (animator2 == null) {
            animator2 = ValueAnimator.ofFloat(0, 2 * waveLength);
            animator2.setDuration(20000);
            animator2.setRepeatCount(ValueAnimator.INFINITE);
            animator2.setInterpolator(new LinearInterpolator());
            animator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    shift = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
        }
        if (!animator2.isRunning()) animator2.start();
    }

    public void stopWaveAnimation() {
        // The animators are kept, so the next beginWaveAnimation restarts them from offset 0 with
        // their original range.
        if (animator1 != null && animator1.isRunning()) animator1.cancel();
        if (animator2 != null && animator2.isRunning()) animator2.cancel();
    }
}
