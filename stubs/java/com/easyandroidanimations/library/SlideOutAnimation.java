// Stands in for com.easyandroidanimations.library.SlideOutAnimation (easyandroidanimations, not
// served by the registries): slides a view out of its parent through the edge given by the
// direction, then leaves it invisible at its own place.
package com.easyandroidanimations.library;

import android.view.View;

public class SlideOutAnimation extends Animation {

    private final View view;
    private int direction = DIRECTION_LEFT;
    private long duration = DURATION_DEFAULT;

    public SlideOutAnimation(View view) {
        this.view = view;
    }

    /** The parent edge the view leaves through: DIRECTION_LEFT, _RIGHT, _UP or _DOWN. */
    public SlideOutAnimation setDirection(int direction) {
        this.direction = direction;
        return this;
    }

    public SlideOutAnimation setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    @Override
    public void animate() {
        float[] offset = SlideInAnimation.offsetOutside(view, direction);
        view.animate().cancel();
        view.animate()
                .translationX(offset[0])
                .translationY(offset[1])
                .setDuration(duration)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        view.setVisibility(View.INVISIBLE);
                        view.setTranslationX(0);
                        view.setTranslationY(0);
                    }
                })
                .start();
    }
}
