/*
 * Links a RectF to a selected flag, which starts false, and to an int position. All three can be
 * set freely.
 */
package com.melteren.watermeter.bean;

import android.graphics.RectF;

public class CameraCheckAreaItemModel {
    /**
     * The RectF reference is stored as passed, so any later change the caller makes to that RectF
     * also shows through getRectF.
     */
    private RectF rectF;
    private boolean isSelected = false;
    private int position;

    public RectF getRectF() {
        return rectF;
    }

    public void setRectF(RectF rectF) {
        this.rectF = rectF;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
