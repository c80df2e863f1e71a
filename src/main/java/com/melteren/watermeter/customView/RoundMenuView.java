/*
 * Draws a circular menu cut into equal pie slices, one per added MenuItem, with an optional center
 * button, and turns touches on them into clicks. addItem and setCenterButton store the setup and
 * request a redraw; onDraw recomputes the center, the center radius and the slice offset from the
 * current size, and onTouchEvent reads those same fields to find which part was pressed. The press
 * is kept in pressedIndex so onDraw paints its pressed color, and the listener fires on release
 * only if it comes within 300 ms of the press.
 */
package com.melteren.watermeter.customView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RoundMenuView  extends View {

    private int centerX;// 控件的中心x
    private int centerY;// 控件的中心y
    private List<MenuItem> items;// 各扇形菜单项

    private boolean centerVisible = false;
    private View.OnClickListener centerListener;
    /**
     * Center circle radius as a fraction of half the width; stays 0 until setCenterButton is
     * called.
     */
    private double radiusRatio;// 与最外部圆环的直径比
    private int centerColor;
    private int centerPressedColor;
    private int centerStrokeColor;
    private int centerStrokeWidth;
    private Bitmap centerIcon;
    private int centerRadius; // 中心圆半径

    /**
     * Half a slice, set by onDraw and read back by the touch hit test so both agree on where slice
     * 0 starts.
     */
    private float sliceOffset;// 每个扇形的偏移角度
    private int pressedIndex = -2;// 当前select的扇形的index,-1)中部圆形，
    // >-1)item,-2)没选中

    private long lastTouchTime;// 上次控件被点击的时间

    public RoundMenuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public RoundMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundMenuView(Context context) {
        super(context);
    }

    /**
     * Each item needs a non-null icon before drawing, since onDraw reads its size unconditionally;
     * radiusRatio places the icon center at that fraction of half the width out from the middle.
     */
    public static class MenuItem {
        public boolean enabled;
        public Bitmap icon;
        public int normalColor;
        public int pressedColor;
        public int strokeColor;
        public int strokeWidth;
        public double radiusRatio;// 与最外部圆环的直径比
        public View.OnClickListener clickListener;

        public MenuItem() {
            enabled = false;
            normalColor = 0;
            pressedColor = 0;
            strokeColor = 0;
            strokeWidth = 1;
            radiusRatio = 0.8;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        centerX = getWidth() / 2;
        centerY = getHeight() / 2;
        // Half the width is integer-divided before scaling, e.g. width 301 with ratio 0.3 gives
        // 150 * 0.3 = 45.
        centerRadius = (int)(getWidth() / 2 * radiusRatio);// 小圆的半径

        RectF oval = new RectF(0, 0, getWidth(),
                getHeight());
        if (items != null && items.size() > 0) {
            int boxes = items.size();
            float angle = 360f / boxes;// 扇形的大小
            sliceOffset = angle / 2;
            for (int i = 0; i < items.size(); i++) {
                MenuItem item = items.get(i);
                // 填充扇形
                Paint p = new Paint();
                p.setAntiAlias(true);
                if (pressedIndex == i)
                    p.setColor(item.pressedColor);
                else
                    p.setColor(item.normalColor);
                // Android arcs start at 3 o'clock and run clockwise, so with 4 items (angle 90,
                // offset 45) slice 0 covers 45 to 135 degrees, the bottom quarter.
                canvas.drawArc(oval, sliceOffset + i * angle, angle, true, p);

                // 绘制边框
                Paint pb = new Paint();
                pb.setAntiAlias(true);
                pb.setStrokeWidth(item.strokeWidth);
                pb.setStyle(Paint.Style.STROKE);
                pb.setColor(item.strokeColor);
                // With enabled true the border outlines the whole wedge including its two radii;
                // otherwise only the outer arc is stroked.
                canvas.drawArc(oval, sliceOffset + i * angle, angle,
                        item.enabled, pb);

                // 绘制图标
                Matrix mx = new Matrix();
                // The icon is first centered on the horizontal line to the right of center, then
                // rotated into place.
                mx.postTranslate((float)(centerX + getWidth() / 2 * item.radiusRatio - item.icon.getWidth() / 2),
                        centerY - item.icon.getHeight() / 2);
                // Rotating by (i + 1) * angle lands the icon on the slice's middle, since
                // sliceOffset + i * angle + angle / 2 equals that; with 4 items, item 0 rotates 90
                // degrees to the bottom.
                mx.postRotate((i + 1) * angle, centerX, centerY);

                canvas.drawBitmap(item.icon, mx, null);
            }
        }

        // 绘制中心圆
        if (centerVisible) {
            RectF centerOval = new RectF(centerX - centerRadius, centerY
                    - centerRadius, centerX + centerRadius, centerY
                    + centerRadius);
            Paint cp = new Paint();
            cp.setAntiAlias(true);
            cp.setStrokeWidth(centerStrokeWidth);
            if (pressedIndex == -1)
                cp.setColor(centerPressedColor);
            else
                cp.setColor(centerColor);
            canvas.drawArc(centerOval, 0, 360, true, cp);

            Paint pcb = new Paint();
            pcb.setAntiAlias(true);
            pcb.setStrokeWidth(centerStrokeWidth);
            pcb.setStyle(Paint.Style.STROKE);
            pcb.setColor(centerStrokeColor);
            canvas.drawArc(centerOval, 0, 360, true, pcb);

            if (centerIcon != null) {
                canvas.drawBitmap(centerIcon, centerX - centerIcon.getWidth()
                        / 2, centerY - centerIcon.getHeight() / 2, null);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 记录当前系统时间
                lastTouchTime = new Date().getTime();
                // 获取点的坐标
                float px = event.getX();
                float py = event.getY();
                // 计算点和中心点的距离
                int distance = (int) distance(centerX, centerY, px, py);
                // Checked first so the center circle wins over the slices under it; centerRadius
                // comes from the last onDraw.
                if (distance <= centerRadius)
                    pressedIndex = -1;
                else if (distance <= getWidth() / 2 && items != null && items.size() > 0)// 落到圆环上
                {
                    int boxes = items.size();
                    float angle = 360f / boxes;// 扇形的大小
                    // computeAngle measures clockwise from 12 o'clock; adding 270 shifts that to
                    // the 3 o'clock origin drawArc uses, and subtracting sliceOffset measures from
                    // slice 0's start. Example with 4 items, touch straight right: 90 + 270 - 45 =
                    // 315, 315 / 90 gives index 3, whose slice is drawn from 315 to 405.
                    int pAngle = computeAngle(centerX, centerY, px, py);
                    // 右偏一些
                    pAngle += (360 - 90 - (int)sliceOffset);
                    pAngle = pAngle % 360;
                    pressedIndex = (int) (pAngle / angle);
                } else
                    // 落到园外
                    pressedIndex = -2;

                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // 以0.3s为间隔阈值判断是不是点击
                long now = new Date().getTime();
                // The target is the one chosen on ACTION_DOWN, not where the finger was lifted.
                if (now - lastTouchTime < 300) {
                    View.OnClickListener clickListener = null;
                    if (pressedIndex == -1)
                        clickListener = centerListener;
                    else if (pressedIndex >= 0 && pressedIndex < items.size())
                        clickListener = items.get(pressedIndex).clickListener;

                    if (clickListener != null)
                        clickListener.onClick(RoundMenuView.this);
                }
                // Reset even when no click fires, so the pressed color clears on the redraw.
                pressedIndex = -2;
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
                pressedIndex = -2;
                invalidate();
                break;
        }
        // Every event is consumed so that the later UP and CANCEL events are delivered here.
        return true;
    }

    /**
     * 给定圆心坐标（x0,y0），求任一点（x1,y1）相对圆心的角度
     */
    public static int computeAngle(float x0, float y0, float x1, float y1) {
        double PI = Math.PI;

        double a = 0, b = 0, c = 0, d = 0, rad1 = 0, rad2 = 0;
        // rad1 evaluates to 0 for any nonzero x0, so d reduces to the absolute slope of the line
        // to the touch and b becomes its acute angle to the horizontal in degrees.
        rad1 = (double) (y0 - y0) / (x0 * 2 - x0); // 初始位置
        rad2 = (double) (y1 - y0) / (x1 - x0); // 当前位置

        d = Math.abs(rad1 - rad2) / (rad1 * rad2 + 1);
        a = Math.atan(d) / PI;
        b = a * 180;// 角度
        c = 90;
        // Folds the acute angle into 0 to 360 clockwise from 12 o'clock in screen coordinates (y
        // grows downward); e.g. a point up and right at 30 degrees above horizontal gives 90 - 30
        // = 60. Points straight above or at the center reach the else and give 0.
        if (x1 > x0 && y1 < y0)
            b = c - b;// 1象限
        else if (x1 > x0 && y1 > y0)
            b = b + c;// 4象限
        else if (x1 < x0 && y1 > y0)
            b = c * 3 - b;// 3象限
        else if (x1 < x0 && y1 < y0)
            b = b + c * 3;// 2象限
        else if (x1 == x0 && y1 > y0)
            b = 180;// y轴上
        else if (x1 > x0 && y1 == y0)
            b = c;
        else if (x1 < x0 && y1 == y0)
            b = c * 3;
        else
            b = 0;
        return (int) b;
    }

    // 两点的距离
    public static double distance(float x1, float y1, float x2, float y2) {
        // Absolute differences on each axis, so argument order does not matter.
        float x = x1 > x2 ? x1 - x2 : x2 - x1;
        float y = y1 > y2 ? y1 - y2 : y2 - y1;
        return Math.sqrt(x * x + y * y);
    }

    // 添加Item
    public void addItem(MenuItem item) {
        if (item == null)
            return;
        // The list is created on first add; until then no slices are drawn and ring touches select
        // nothing.
        if (items == null)
            items = new ArrayList<MenuItem>();
        items.add(item);
        invalidate();
    }

    // 设定中心圆
    public void setCenterButton(int normalColor, int pressedColor,
                                int strokeColor, int strokeWidth, double radiusRatio, Bitmap icon, View.OnClickListener listener) {
        // The button shows from the next draw on, and radiusRatio sets its radius there.
        centerVisible = true;
        centerColor = normalColor;
        this.radiusRatio = radiusRatio;
        centerPressedColor = pressedColor;
        centerStrokeColor = strokeColor;
        centerStrokeWidth = strokeWidth;
        centerIcon = icon;
        centerListener = listener;
        invalidate();
    }
}
