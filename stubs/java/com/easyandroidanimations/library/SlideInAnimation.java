// Stands in for com.easyandroidanimations.library.SlideInAnimation (easyandroidanimations, not
// served by the registries): makes a view visible and slides it into its place from outside its
// parent, through the edge given by the direction.
package com.easyandroidanimations.library;

import android.view.View;
import android.view.ViewGroup;

public class SlideInAnimation extends Animation {

    private final View view;
    private int direction = DIRECTION_LEFT;
    private long duration = DURATION_DEFAULT;

    public SlideInAnimation(View view) {
        this.view = view;
    }

    /** The parent edge the view comes in through: DIRECTION_LEFT, _RIGHT, _UP or _DOWN. */
    public SlideInAnimation setDirection(int direction) {
        this.direction = direction;
        return this;
    }

    public SlideInAnimation setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    @Override
    public void animate() {
        float[] offset = offsetOutside(view, direction);
        view.animate().cancel();
        view.setTranslationX(offset[0]);
        view.setTranslationY(offset[1]);
        view.setVisibility(View.VISIBLE);
        view.animate()
                .translationX(0)
                .translationY(0)
                .setDuration(duration)
                .start();
    }

    /** The translation that puts the view just outside its parent past the given edge. */
    static float[] offsetOutside(View view, int direction) {
        int parentWidth = view.getParent() instanceof ViewGroup ? ((ViewGroup) view.getParent()).getWidth() : view.getRight();
        int parentHeight = view.getParent() instanceof ViewGroup ? ((ViewGroup) view.getParent()).getHeight() : view.getBottom();
        switch (direction) {
            case DIRECTION_LEFT:
                return new float[]{-view.getRight(), 0};
            case DIRECTION_RIGHT:
                return new float[]{parentWidth - view.getLeft(), 0};
            case DIRECTION_UP:
                return new float[]{0, -view.getBottom()};
            default:
                return new float[]{0, parentHeight - view.getTop()};
        }
    }
}
