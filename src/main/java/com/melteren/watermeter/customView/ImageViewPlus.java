/*
 * Clips the image drawing to a rounded rectangle the size of the view, runs the normal ImageView
 * drawing inside that clip, and then restores the canvas.
 */
package com.melteren.watermeter.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView whose picture is drawn with rounded corners (the advert banner of the home
 * screen); the corner radius is 8dp.
 */
public class ImageViewPlus extends AppCompatImageView {

    /**
     * The path and rect are reused on every draw, so onDraw allocates nothing. Both are rebuilt
     * each time from the current size.
     */
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    private float radius;

    public ImageViewPlus(Context context) {
        this(context, null);
    }

    public ImageViewPlus(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageViewPlus(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 8dp converted to pixels: at a density of 2.0 the radius is 16px.
        radius = 8 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // save and restoreToCount limit the clip to the image drawing. Without the restore, the
        // clip would stay on the canvas for whatever draws after this view's content.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
