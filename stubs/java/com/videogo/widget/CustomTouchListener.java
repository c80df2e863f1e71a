/*
 * Stand-in for the EZVIZ (Ys7) Open SDK widget com.videogo.widget.CustomTouchListener: a touch
 * listener for the play window that turns touches into taps, double taps, drags (when canDrag
 * allows) and pinch zooms (when canZoom allows).
 */
package com.videogo.widget;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public abstract class CustomTouchListener implements View.OnTouchListener {

    private static final int DRAG_LEFT = 0;
    private static final int DRAG_RIGHT = 1;
    private static final int DRAG_UP = 2;
    private static final int DRAG_DOWN = 3;

    private float downX;
    private float downY;
    private boolean moved;
    private int dragDirection = -1;
    private float startSpacing;
    private float zoomScale = 1f;
    private boolean zooming;
    private long lastTapTime;

    public abstract boolean canZoom(float scale);

    public abstract boolean canDrag(int direction);

    public abstract void onZoom(float scale);

    public abstract void onZoomChange(float scale, CustomRect oldRect, CustomRect newRect);

    public abstract void onDrag(int direction, float xDiff, float yDiff);

    public abstract void onEnd(int direction);

    public abstract void onSingleClick();

    public abstract void onDoubleClick(View view, MotionEvent event);

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int slop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                moved = false;
                zooming = false;
                dragDirection = -1;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2) {
                    startSpacing = spacing(event);
                    zooming = startSpacing > slop;
                    moved = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (zooming && event.getPointerCount() >= 2) {
                    float scale = zoomScale * spacing(event) / startSpacing;
                    if (canZoom(scale)) {
                        onZoom(scale);
                    }
                } else if (!zooming) {
                    float dx = event.getX() - downX;
                    float dy = event.getY() - downY;
                    if (moved || Math.abs(dx) > slop || Math.abs(dy) > slop) {
                        moved = true;
                        int direction = Math.abs(dx) > Math.abs(dy)
                                ? (dx > 0 ? DRAG_RIGHT : DRAG_LEFT)
                                : (dy > 0 ? DRAG_DOWN : DRAG_UP);
                        if (canDrag(direction)) {
                            dragDirection = direction;
                            onDrag(direction, dx, dy);
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                if (zooming && event.getPointerCount() == 2) {
                    float scale = zoomScale * spacing(event) / startSpacing;
                    if (canZoom(scale)) {
                        float w = view.getWidth();
                        float h = view.getHeight();
                        CustomRect oldRect = centred(w, h, zoomScale);
                        zoomScale = scale;
                        onZoomChange(scale, oldRect, centred(w, h, scale));
                    }
                    zooming = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    long now = event.getEventTime();
                    if (now - lastTapTime <= ViewConfiguration.getDoubleTapTimeout()) {
                        lastTapTime = 0;
                        onDoubleClick(view, event);
                    } else {
                        lastTapTime = now;
                        onSingleClick();
                    }
                } else if (dragDirection != -1) {
                    onEnd(dragDirection);
                }
                break;
            default:
                break;
        }
        return true;
    }

    private static float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /** The part of a w x h view that stays visible at the given scale, kept centred. */
    private static CustomRect centred(float w, float h, float scale) {
        float vw = w / scale;
        float vh = h / scale;
        return new CustomRect((w - vw) / 2, (h - vh) / 2, (w + vw) / 2, (h + vh) / 2);
    }
}
