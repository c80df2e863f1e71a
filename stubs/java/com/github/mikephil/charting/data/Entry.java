// Stands in for MPAndroidChart 3.0.x com.github.mikephil.charting.data.Entry (not served): one x/y point with an optional payload.
package com.github.mikephil.charting.data;

public class Entry {
    private float x;
    private float y;
    private Object data;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public Entry(float x, float y, Object data) {
        this(x, y);
        this.data = data;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    /** The object the caller attached to this point. */
    public Object getData() {
        return data;
    }
}
