/*
 * Draws a ring with ticks around its outer edge and a centred number counting the ticks still
 * unfilled. setScale sets how many ticks are filled and shows maxCount minus that number.
 * setScaleWithAnim drives setScale from 0 up to a target with a linear 59-second animation.
 * onSizeChanged supplies the geometry, text baseline and ring shader, and onDraw paints the ring,
 * the number and the ticks in that order.
 */
package com.melteren.watermeter.customView;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import com.melteren.watermeter.R;
import com.melteren.watermeter.util.LogUtils;

/**
 * <p>自定义倒计时控件</p>
 * <p>可以配置的属性有圆环颜色、刻度颜色、最大刻度数、当前进度、
 * 圆环宽度、中心文字大小（文字内容会自动填写）</p>
 */
public class CountdownViewScanDevice extends View {
    private int ringColor;
    private int tickColor;//刻度底色
    private int progressColor;//进度刻度颜色
    private int strokeWidth;//圆环宽度 px值
    /**
     * Number of ticks drawn in progressColor; it defaults to 0 here, so the ring starts with none
     * filled.
     */
    private int progress;//进度值
    /**
     * Tick count and starting value of the displayed number; drawTicks divides 360 by it, so it
     * must be positive.
     */
    private int maxCount;
    private int textSize;
    private RadialGradient gradient;
    private float tickMargin;

    private final static int SECONDS_PER_MINUTE = 60;//一分钟的秒数 单位:秒
    private final static int DEFAULT_PROGRESS = 0;//默认的进度
    private final static int DEFAULT_TEXT_SIZE = 14;//默认的文字大小 单位:dp

    private float centerX;//圆心X坐标
    private float centerY;//圆心Y坐标
    private float radius;//圆弧的半径
    private float outerRadius;
    private float arcRadius;

    private Paint ringPaint;//环形画笔
    private Paint tickPaint;//刻度画笔
    private Paint textPaint;//文字画笔
    private ValueAnimator animator;
    /**
     * The ring's gradient stops, both set to ringColor once the attributes are read, so the shader
     * onSizeChanged sets draws the ring in that colour.
     */
    private int[] gradientColors = {0x00000000, 0x00000000};
    private Path circlePath;
    private Bitmap pointerBitmap;
    private Matrix matrix;
    private RectF rectF;
    private float textX;
    private float textBaseline;
    /**
     * Displayed count, turned into a string at draw time. It equals maxCount at first and maxCount
     * − progress, floored at 0, after setScale.
     */
    private int text;

    public CountdownViewScanDevice(Context context) {
        this(context, null);
    }

    public CountdownViewScanDevice(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountdownViewScanDevice(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // Reuses the CountdownView styleable, so the same attribute indices apply here.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CountdownView);
        tickMargin = dpToPx(3);
        strokeWidth = a.getDimensionPixelSize(1, dpToPx(40));
        ringColor = a.getColor(0, 0xffffffff);
        gradientColors = new int[]{ringColor, ringColor};
        tickColor = a.getColor(3, 0xffffffff);
        progressColor = a.getColor(4, 0xffffffff);
        maxCount = a.getColor(2, SECONDS_PER_MINUTE);
        progress = a.getInteger(5, DEFAULT_PROGRESS);
        textSize = a.getDimensionPixelSize(6, dpToPx(DEFAULT_TEXT_SIZE));
        a.recycle();

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        textPaint.setTypeface(Typeface.DEFAULT);
        // The number's colour is fixed in code rather than read from attributes.
        textPaint.setColor(Color.parseColor("#53bbf7"));

        tickPaint = new Paint();
        tickPaint.setColor(0xffffffff);
        tickPaint.setAntiAlias(true);
        // Ticks are drawn 1 dp wide; nothing reached from onDraw changes this width.
        tickPaint.setStrokeWidth(dpToPx(1));
        tickPaint.setStyle(Paint.Style.STROKE);

        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(ringColor);
        ringPaint.setStrokeWidth(strokeWidth);

        circlePath = new Path();

        BitmapFactory.Options options = new BitmapFactory.Options();
        pointerBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.daojishi, options);
        matrix = new Matrix();

        // The number starts at the full tick count, with nothing filled.
        text = maxCount;
    }

    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * 画内圈白色圆环及进度位置的指针图标
     *
     * @param canvas
     */
    private void drawPointer(Canvas canvas) {
        tickPaint.setColor(0xffffffff);
        tickPaint.setStrokeWidth(dpToPx(2));
        circlePath.reset();
        canvas.save();
        canvas.rotate(-90, centerX, centerY);
        circlePath.addCircle(centerX, centerY, arcRadius, Path.Direction.CW);
        PathMeasure measure = new PathMeasure(circlePath, false);
        measure.getMatrix(measure.getLength() * (progress - 1) / maxCount, matrix, PathMeasure.TANGENT_MATRIX_FLAG | PathMeasure.POSITION_MATRIX_FLAG);
        matrix.preTranslate(-pointerBitmap.getWidth() / 2, -pointerBitmap.getHeight() / 2);
        canvas.drawPath(circlePath, tickPaint);
        canvas.drawBitmap(pointerBitmap, matrix, tickPaint);
        canvas.restore();
    }

    /**
     * 画旋转外圈旁边的刻度
     *
     * @param canvas
     */
    private void drawTicks(Canvas canvas) {
        tickPaint.setColor(tickColor);
        // 60 ticks give 6° steps and a full turn, so the filled ticks restart at the top; other
        // counts make them start where the base ticks ended.
        int degree = 360 / maxCount;
        float startX = centerX;
        float startY = centerY - outerRadius;
        for (int i = 0; i < maxCount; i++) {
            // At density 1 with the defaults, base ticks run 13 to 34 px below the outer edge and
            // filled ticks 3 to 34 px, so filled ones look longer.
            canvas.drawLine(startX, startY + strokeWidth / 4 + tickMargin, startX, startY + strokeWidth - tickMargin * 2, tickPaint);
            canvas.rotate(degree, centerX, centerY);
        }

        tickPaint.setColor(progressColor);

        for (int i = 0; i < progress; i++) {
            canvas.drawLine(startX, startY + tickMargin, startX, startY + strokeWidth - tickMargin * 2, tickPaint);
            canvas.rotate(degree, centerX, centerY);
        }
    }

    private void drawText(Canvas canvas) {
        // Converts the int to text and recentres it on every draw, because 60 and 9 differ in
        // width.
        textX = centerX - textPaint.measureText("" + text) / 2;
        canvas.drawText("" + text, textX, textBaseline, textPaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The ticks come last so they overlay the ring.
        drawRing(canvas);
        drawText(canvas);
        drawTicks(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        try {
            LogUtils.logInfo("w =" + w + ",h = " + h + ", oldw = " + oldw + ", oldh= " + oldh);
            // min(w, h)/2 is integer division done before the 0.8 scale: a 301 px side gives 150 ×
            // 0.8 = 120.
            outerRadius = Math.min(w, h) / 2 * 0.8f;
            centerX = w / 2;
            centerY = h / 2;//设置圆环的圆心坐标
            radius = outerRadius - strokeWidth / 2;//设置圆环的半径
            arcRadius = outerRadius - strokeWidth - dpToPx(10);//设置内圈圆的半径


            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            textBaseline = h / 2 + (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;

            // With both stops equal to ringColor the shader paints a uniform colour. A
            // non-positive radius, possible when the view is small against the stroke, makes
            // RadialGradient throw, and the catch below logs it.
            gradient = new RadialGradient(centerX, centerY, radius, gradientColors, new float[]{1 - strokeWidth / radius, 1}, Shader.TileMode.CLAMP);
            ringPaint.setShader(gradient);

            ringPaint.setMaskFilter(new BlurMaskFilter(strokeWidth, BlurMaskFilter.Blur.INNER));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Stores the filled count without clamping and derives the shown number: with maxCount 60,
     * setScale(45) shows 15 and setScale(70) shows 0. postInvalidate allows calls off the UI
     * thread.
     */
    public void setScale(int progress) {
        this.progress = progress;
        text = this.maxCount - progress;
        if (text < 0) {
            text = 0;
        }

        postInvalidate();
    }

    /**
     * Cancels any running fill and animates the filled count from 0 to count, clamped to
     * 0..maxCount, across 59 seconds. For 60 ticks that is a step about every second, with the
     * number falling from 60 to 0.
     */
    public void setScaleWithAnim(final int count) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(0, Math.min(maxCount, Math.max(count, 0)));
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(59000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                final Integer value = (Integer) animation.getAnimatedValue();
                setScale(value);
            }
        });
        animator.start();

    }


    private void drawRing(Canvas canvas) {
        canvas.drawCircle(centerX, centerY, radius, ringPaint);
    }

    /**
     * Cancels the fill without resetting progress, so the ring keeps the last filled count.
     */
    public void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

}
