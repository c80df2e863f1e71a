/*
 * Draws a circular minute countdown: a blurred, gradient-shaded ring, minute ticks around its
 * outer edge, a pointer bitmap riding an inner circle, and a centred time label. startCountdown
 * animates the tick count from the remaining whole minutes down to zero. At the same time a
 * Handler decrements remainingSeconds once a second and, once that reaches zero, posts a finished
 * UpdateCoutdownEvent on the default EventBus. Every animation frame goes through updateProgress,
 * which stores the tick count in progress, rebuilds the label from remainingSeconds and requests a
 * redraw. onSizeChanged sets the centre, radii, text baseline and ring shader, and onDraw relies
 * on all of them.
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
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melteren.watermeter.R;
import com.melteren.watermeter.event.UpdateCoutdownEvent;
import com.melteren.watermeter.util.LogUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>自定义倒计时控件</p>
 * <p>可以配置的属性有圆环颜色、刻度颜色、最大刻度数、当前进度、
 * 圆环宽度、中心文字大小（文字内容会自动填写）</p>
 */
public class CountdownView extends View {
    private int ringColor;
    private int tickColor;//刻度底色
    private int progressColor;//进度刻度颜色
    private int strokeWidth;//圆环宽度 px值
    private int progress;//进度值
    /**
     * Number of ticks around the ring and the upper bound for the animated tick count; drawTicks
     * divides 360 by it, so it must be positive.
     */
    private int maxCount;
    private int textSize;
    private RadialGradient gradient;
    /**
     * Gap of 3 dp used to inset both ends of each tick from the ring's edges.
     */
    private float tickMargin;

    private final static int SECONDS_PER_MINUTE = 60;//一分钟的秒数 单位:秒
    private final static int DEFAULT_PROGRESS = 30;//默认的进度
    private final static int DEFAULT_TEXT_SIZE = 14;//默认的文字大小 单位:dp

    private float centerX;//圆心X坐标
    private float centerY;//圆心Y坐标
    private float radius;//圆弧的半径
    /**
     * Outer edge of the ring; ticks hang inward from it, and onSizeChanged derives radius and
     * arcRadius from it.
     */
    private float outerRadius;
    /**
     * Radius of the thin inner circle along which drawPointer places the pointer bitmap.
     */
    private float arcRadius;

    private Paint ringPaint;//环形画笔
    private Paint tickPaint;//刻度画笔
    private Paint textPaint;//文字画笔
    private ValueAnimator animator;
    /**
     * Colour stops for the ring's RadialGradient, inner stop first.
     */
    private int[] gradientColors = {0x334058df, 0x333248d3};
    // 剩余秒
    private int remainingSeconds = 0;
    /**
     * Handles message 1 once a second. While seconds remain it decrements remainingSeconds and
     * schedules the next message. The first message that finds zero posts the finished event
     * instead and stops rescheduling. With 2 seconds, the messages at 1 s and 2 s count down to 0
     * and the one at 3 s posts the event.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (remainingSeconds > 0) {
                remainingSeconds--;
                // 每1秒执行一次
                handler.sendEmptyMessageDelayed(1, 1000);
            } else {
                UpdateCoutdownEvent event = new UpdateCoutdownEvent();
                event.setFinished(true);
                EventBus.getDefault().post(event);
            }

        }
    };
    private Path circlePath;
    /**
     * Decoded once in initAttributes; its pixel size sets the centring offset in drawPointer.
     */
    private Bitmap pointerBitmap;
    /**
     * Reused every frame; PathMeasure.getMatrix overwrites it before it is offset.
     */
    private Matrix matrix;
    private RectF rectF;
    private float textX;
    private float textBaseline;
    /**
     * Label drawn in the centre; it starts from a string resource and is replaced by
     * updateProgress on every animation frame.
     */
    private String text;

    public CountdownView(Context context) {
        this(context, null);
    }

    public CountdownView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountdownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // Attributes are read by position in the CountdownView styleable, so each index here must
        // stay in step with that array's declared order.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CountdownView);
        tickMargin = dpToPx(3);
        strokeWidth = a.getDimensionPixelSize(1, dpToPx(40));
        ringColor = a.getColor(0, Color.parseColor("#596df0"));
        tickColor = a.getColor(3, Color.parseColor("#4cffffff"));
        progressColor = a.getColor(4, 0xffffffff);
        maxCount = a.getColor(2, SECONDS_PER_MINUTE);
        progress = a.getInteger(5, DEFAULT_PROGRESS);
        textSize = a.getDimensionPixelSize(6, dpToPx(DEFAULT_TEXT_SIZE));
        a.recycle();

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        textPaint.setTypeface(Typeface.DEFAULT);
        textPaint.setColor(0xffffffff);

        tickPaint = new Paint();
        tickPaint.setColor(0xffffffff);
        tickPaint.setAntiAlias(true);
        tickPaint.setStrokeWidth(dpToPx(3));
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

        text = context.getString(R.string.close_after_42m);
    }

    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }


    /**
     * 开启进度条倒计时
     */
    public void startCountdown(final int seconds, final int mode) {
        // Clears any pending per-second message and the running animation, so a restart never
        // leaves two chains decrementing remainingSeconds.
        handler.removeMessages(1);
        stopAnimation();

        // Rounds the seconds up to whole minutes: 90 s gives 1 with a remainder of 30, so position
        // becomes 2, while 120 s stays 2.
        int position = seconds / SECONDS_PER_MINUTE;

        // 化成分钟
        if (seconds % SECONDS_PER_MINUTE > 0) {
            position++;
        }

        // The tick count runs from the minutes, clamped to 0..maxCount, down to 0 over the whole
        // countdown; with 90 s it steps 2, 1, 0 linearly across 90 seconds.
        animator = ValueAnimator.ofInt(Math.min(maxCount, Math.max(position, 0)), 0);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(seconds * 1000);
        remainingSeconds = seconds;
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                final Integer value = (Integer) animation.getAnimatedValue();
                updateProgress(value, mode);
            }
        });
        animator.start();

        // With zero seconds no message is scheduled, so this path posts no finished event.
        if (seconds > 0) {
            handler.sendEmptyMessageDelayed(1, 1000);
        }

    }

    /**
     * Fills the ticks from 0 up to the rounded-up minute count in 500 ms. It sets remainingSeconds
     * for the label but schedules no per-second message.
     */
    public void playEntranceAnimation(final int time, final int mode) {
        stopAnimation();
        int position = time / SECONDS_PER_MINUTE;
        if (time % 60 > 0) {
            position++;
        }

        LogUtils.logDebug("position===" + time);
        LogUtils.logDebug("min===" + position);

        // This animator is held only in a local variable, not in the field, so stopAnimation does
        // not reach it.
        ValueAnimator animator = ValueAnimator.ofInt(0, Math.min(maxCount, Math.max(position, 0)));
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(500);
        remainingSeconds = time;
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                final Integer value = (Integer) animation.getAnimatedValue();
                updateProgress(value, mode);
            }
        });
        animator.start();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The ticks are drawn last so they sit over the ring; drawTicks leaves the canvas rotated,
        // and nothing is drawn after it in this frame.
        drawRing(canvas);
        drawPointer(canvas);
        drawText(canvas);
        drawTicks(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        try {
            LogUtils.logInfo("w =" + w + ",h = " + h + ", oldw = " + oldw + ", oldh= " + oldh);
            // Integer halving happens before the 0.8 scale: a 500×600 view gives 250 × 0.8 = 200.
            outerRadius = Math.min(w, h) / 2 * 0.8f;
            centerX = w / 2;
            centerY = h / 2;//设置圆环的圆心坐标
            // The stroke is centred on the circle, so with a 40 px stroke and outerRadius 200 the
            // ring covers 160 to 200 px from the centre and radius is 180.
            radius = outerRadius - strokeWidth / 2;//设置圆环的半径
            // At density 1 with the same numbers this is 200 − 40 − 10 = 150.
            arcRadius = outerRadius - strokeWidth - dpToPx(10);//设置内圈圆的半径


            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            // Places the baseline so that the text's top-to-bottom box is vertically centred on
            // h/2.
            textBaseline = h / 2 + (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;

            // The first stop lies at 1 − 40/180 ≈ 0.78 of radius, about 140 px. The colours blend
            // from there to the ring's centre line, and CLAMP keeps the last colour out to the
            // outer edge.
            gradient = new RadialGradient(centerX, centerY, radius, gradientColors, new float[]{1 - strokeWidth / radius, 1}, Shader.TileMode.CLAMP);
            ringPaint.setShader(gradient);

            // An inner blur as wide as the stroke softens the ring from its edges inward.
            ringPaint.setMaskFilter(new BlurMaskFilter(strokeWidth, BlurMaskFilter.Blur.INNER));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void drawText(Canvas canvas) {
        // The label is recentred on every draw because its width changes as the time changes.
        textX = centerX - textPaint.measureText(text) / 2;
        canvas.drawText(text, textX, textBaseline, textPaint);
    }

    private void drawRing(Canvas canvas) {
        canvas.drawCircle(centerX, centerY, radius, ringPaint);
    }

    /**
     * Called from animation frames; negative values are clamped to 0. The label comes from
     * remainingSeconds rather than from progress, so it follows the Handler's per-second messages
     * while the ticks follow the animation.
     */
    public void updateProgress(int progress, int mode) {
        if (progress < 0) {
            progress = 0;
        }

        this.progress = progress;

        int min = remainingSeconds / SECONDS_PER_MINUTE;
        int sec = remainingSeconds % SECONDS_PER_MINUTE;

        // A lone last second is zeroed here, so the Handler's next message finds zero and posts
        // the finished event one message earlier. This frame still shows 00:01, because min and
        // sec were taken first.
        if (remainingSeconds == 1) {
            remainingSeconds = 0;
        }

        // Zero-pads to mm:ss: 125 s gives 02:05, and minutes above 99 simply widen the field.
        String time = (min < 10 ? "0" + min : min + "") + ":" + (sec < 10 ? "0" + sec : sec + "");

        if (progress < 60) {
            // mode 0 selects the openTime format and any other value selects countdownTime.
            if (mode == 0) {
                text = getContext().getString(R.string.openTime, time);
            } else {
                text = getContext().getString(R.string.countdownTime, time);
            }
        } else {
            if (mode == 0) {
                text = getContext().getString(R.string.openTime, time);
            } else {
                text = getContext().getString(R.string.countdownTime, time);
            }
        }

        // postInvalidate lets this method run off the UI thread as well.
        postInvalidate();
    }

    /**
     * 画旋转外圈旁边的刻度
     *
     * @param canvas
     */
    private void drawTicks(Canvas canvas) {
        // Only the colour is set here; the stroke width is the 2 dp that drawPointer set earlier
        // in the same frame, not the 3 dp from initAttributes.
        tickPaint.setColor(tickColor);
        // Integer degrees: 60 ticks give 6° each, a full 360° turn, so the progress loop starts
        // again at the top. Counts that do not divide 360 make it start wherever the first loop
        // stopped.
        int degree = 360 / maxCount;
        float startX = centerX;
        float startY = centerY - outerRadius;
        for (int i = 0; i < maxCount; i++) {
            // At density 1 with the defaults, base ticks run from 13 px (a quarter stroke plus the
            // margin) to 34 px (two margins short of the stroke) below the outer edge.
            canvas.drawLine(startX, startY + strokeWidth / 4 + tickMargin, startX, startY + strokeWidth - tickMargin * 2, tickPaint);
            // Rotations accumulate, because the canvas is not saved or restored in this method.
            canvas.rotate(degree, centerX, centerY);
        }

        tickPaint.setColor(progressColor);

        // The first progress ticks, clockwise from the top, are drawn again in progressColor. They
        // start only one margin below the outer edge (3 px at the defaults), so they look longer.
        for (int i = 0; i < progress; i++) {
            canvas.drawLine(startX, startY + tickMargin, startX, startY + strokeWidth - tickMargin * 2, tickPaint);
            canvas.rotate(degree, centerX, centerY);
        }
    }


    /**
     * Cancels and drops the countdown animator; any pending per-second Handler message is left in
     * place.
     */
    public void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the per-second messages so no finished event is posted for a detached view; the
        // animator is not cancelled here.
        handler.removeMessages(1);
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
        // Path.addCircle starts at the rightmost point, so rotating by −90° moves the start of the
        // distance measurement to the top.
        canvas.rotate(-90, centerX, centerY);
        circlePath.addCircle(centerX, centerY, arcRadius, Path.Direction.CW);
        PathMeasure measure = new PathMeasure(circlePath, false);
        // Places the pointer (progress − 1)/maxCount of the way round: with 30 of 60 that is 29/60
        // of the circumference, just short of the bottom. getMatrix supplies both the point and
        // the tangent angle, so the bitmap turns with the circle.
        measure.getMatrix(measure.getLength() * (progress - 1) / maxCount, matrix, PathMeasure.TANGENT_MATRIX_FLAG | PathMeasure.POSITION_MATRIX_FLAG);
        // Pre-translating by half the bitmap size centres the image on that point instead of
        // hanging it from its top-left corner.
        matrix.preTranslate(-pointerBitmap.getWidth() / 2, -pointerBitmap.getHeight() / 2);
        canvas.drawPath(circlePath, tickPaint);
        canvas.drawBitmap(pointerBitmap, matrix, tickPaint);
        canvas.restore();
    }
}
