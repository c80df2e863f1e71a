/*
 * A TextureView that handles its own touch events to pan and pinch-zoom its content through View
 * pivot and scale properties. One finger moves the pivot, clamped to the view bounds. Two fingers
 * add the change in finger distance, relative to the view width, to the scale, kept between 1 and
 * 3. Pointer count, last touch point and last finger span carry over between events. While touch
 * is disabled, events are not consumed, and every scale change goes to the optional ScaleListener.
 */
package com.briririo.cameramodule.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ZoomTextureView extends TextureView implements View.OnTouchListener {

    private ScaleListener scaleListener;

    /**
     * When false, onTouch returns false at once, so events pass on and neither pan nor zoom
     * happens.
     */
    public void setIsCanTouch(boolean isCanTouch) {
        this.isCanTouch = isCanTouch;
    }

    private boolean isCanTouch = true;


    public ZoomTextureView(@NonNull Context context) {
        this(context, null);
    }

    public ZoomTextureView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZoomTextureView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Every constructor ends here, so each instance listens to its own touches.
        setOnTouchListener(this);
    }

    // 第几根手指落点或者离开屏幕
    private int pointerCount = 0;

    /**
     * Finger distance at the last pinch step; it is updated on every two-finger move, so each
     * scale step uses only the change since the previous move.
     */
    private double startSpan = 0;
    private double spanDistance = 0;


    private double touchX = 0;
    private double touchY = 0;
    private double downX = 0;
    private double downY = 0;
    private double rawTouchX = 0;
    private double rawTouchY = 0;

    public void setPivot(float x, float y) {
        setPivotX(x);
        setPivotY(y);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (!isCanTouch) {
            return false;
        }
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                pointerCount = 1;
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // On pointer-down the event already counts the new finger, so with two fingers the
                // span is measured; with three or more, spanBetween returns 0.
                startSpan = spanBetween(event);
                ++pointerCount;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                --pointerCount;
                if (pointerCount == 1) {
                    // With two fingers down, the remaining finger has index 1 if index 0 was
                    // lifted, otherwise 0; taking its position keeps a single-finger pan from
                    // jumping.
                    final int remaining = event.getActionIndex() == 0 ? 1 : 0;
                    downX = event.getX(remaining);
                    downY = event.getY(remaining);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Pans with one finger. The offset is measured from the last move.
                if (pointerCount == 1) {
                    // The offset is the previous point minus the current one: a finger moving 30
                    // px right gives offsetX -30, which moves the pivot 30 px left.
                    final float offsetX = (float) (downX - event.getX());
                    final float offsetY = (float) (downY - event.getY());
                    touchX = event.getX();
                    touchY = event.getY();
                    rawTouchX = event.getRawX();
                    rawTouchY = event.getRawY();
                    moveByOffset(offsetX, offsetY);
                    downX = touchX;
                    downY = touchY;
                } else if (pointerCount == 2) {
                    // 重新测量两个手指间的距离
                    spanDistance = spanBetween(event);
                    // 与按下时两指距离之差
                    double spanDiff = spanDistance - startSpan;
                    // The span change since the last move, relative to the view
                    // width, is added to the current scale on each move. For example, a 200 px
                    // spread on a 1000 px view at scale 1 gives 1.2.
                    float scale = (float) (getScaleX() + (spanDiff / getWidth()));
                    // Values between 1 and 3 (exclusive) are applied and values below 1 snap to 1.
                    // A result of 3 or more, or exactly 1, is ignored, so the scale stays where it
                    // was.
                    if (scale > 1 && scale < 3) {
                        setScale(scale);
                    } else if (scale < 1) {
                        setScale(1f);
                    }
                    startSpan = spanDistance;
                }
                break;
            case MotionEvent.ACTION_UP:
                pointerCount = 0;
                downX = 0;
                downY = 0;
                break;
        }
        // Consumes every event while touch is enabled, including actions not handled above.
        return true;
    }

    /**
     * 根据手势滑动视频画面
     */
    private void moveByOffset(float offsetX, float offsetY) {
        // Adds the offset to the current pivot and clamps each axis to 0…width and 0…height.
        // Example: pivot (100, 50) with offset (-150, 20) gives (-50, 70), which clamps to (0,
        // 70).
        float moveX = getPivotX() + offsetX;
        float moveY = getPivotY() + offsetY;
        if (moveX < 0 && moveY < 0) {
            moveX = 0;
            moveY = 0;
        } else if (moveX >= 0 && moveY < 0) {
            if (moveX > getWidth()) {
                moveX = getWidth();
            }
            moveY = 0f;
        } else if (moveX < 0 && moveY >= 0) {
            if (moveY > getHeight()) {
                moveY = getHeight();
            }
            moveX = 0f;
        } else {
            if (moveX > getWidth()) {
                moveX = getWidth();
            }
            if (moveY > getHeight()) {
                moveY = getHeight();
            }
        }
        setPivot(moveX, moveY);
    }

    /**
     * 获取两点之间的距离
     */
    private double spanBetween(MotionEvent event) {
        // Any count other than exactly two pointers gives 0.
        if (event.getPointerCount() == 2) {
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            return Math.sqrt(x * x + y * y);
        } else {
            return 0;
        }
    }

    /**
     * 设置画面的缩放比例
     */
    public void setScale(float scale) {
        // Applies the same factor on both axes and notifies the listener on each call, including
        // repeated snaps to 1.
        setScaleX(scale);
        setScaleY(scale);
        if (scaleListener != null) {
            scaleListener.onScale(scale);
        }
    }

    public interface ScaleListener {
        void onScale(float scale);
    }

    public void setScaleListener(ScaleListener scaleListener) {
        this.scaleListener = scaleListener;
    }
}
