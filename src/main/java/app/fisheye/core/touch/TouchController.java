/*
 * Turns touch events into camera motion on the scene. Across calls, handleTouch keeps the last
 * pointer position and the last distance between the first two pointers. On each move it either
 * rotates by the pixel delta times DEGREES_PER_PIXEL or zooms by the ratio of the new span to the
 * old one. Down and pointer-down events seed that state, so moves only give sensible deltas after
 * them.
 */
package app.fisheye.core.touch;

import android.view.MotionEvent;

import app.fisheye.core.scene.ActiveScene;

/**
 * Turns a scene's camera by one-finger drags and zooms it by two-finger pinches.
 */
public class TouchController {

    /**
     * Degrees turned per pixel dragged.
     */
    private static final float DEGREES_PER_PIXEL = 0.2f;

    private final ActiveScene scene;
    private float lastX;
    private float lastY;
    private float lastSpan;

    public TouchController(ActiveScene scene) {
        this.scene = scene;
    }

    public boolean handleTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                lastSpan = span(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2) {
                    float span = span(event);
                    // A zero lastSpan (before a second finger lands, or after one lifts) skips the
                    // zoom, so the ratio never divides by zero; a span of 300 after 200 zooms by
                    // 1.5.
                    if (lastSpan > 0 && span > 0) {
                        scene.getCamera().zoom(span / lastSpan);
                    }
                    lastSpan = span;
                } else {
                    // A 50-pixel drag to the right turns the camera by 50 × 0.2 = 10 degrees
                    // horizontally.
                    scene.getCamera().rotate((event.getX() - lastX) * DEGREES_PER_PIXEL,
                            (event.getY() - lastY) * DEGREES_PER_PIXEL);
                }
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                lastSpan = 0;
                // The pointer taken as remaining is index 1 when index 0 lifts, else index 0.
                // Resetting the last position to it keeps the next one-finger move from jumping.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                return true;
            default:
                return false;
        }
    }

    private static float span(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }
}
