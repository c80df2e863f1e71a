/*
 * Stand-in for the EZVIZ (Ys7) Open SDK widget value com.videogo.widget.CustomRect: a rectangle in
 * view coordinates, the visible area before and after a pinch zoom.
 */
package com.videogo.widget;

public class CustomRect {

    public final float left;
    public final float top;
    public final float right;
    public final float bottom;

    public CustomRect(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
