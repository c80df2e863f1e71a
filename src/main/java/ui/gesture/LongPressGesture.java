/*
 * Tracks one touch sequence as a gesture state. The first event starts it, records the raw
 * position and arms a timer that fails the gesture after timeoutMs. A move past slop in an allowed
 * direction activates and ends it, but only if the peak pointer count equals requiredPointers. A
 * lift without such a move fails it. Pending callbacks are cleared on detach and reset.
 */
package ui.gesture;

import android.os.Handler;
import android.view.MotionEvent;

public class LongPressGesture extends GestureState<LongPressGesture> {

    private static final long DEFAULT_TIMEOUT = 800;

    private static final long DEFAULT_SLOP = 160;

    private static final int DEFAULT_DIRECTIONS = 1;

    private static final int DEFAULT_POINTERS = 1;

    private Handler handler;

    private long timeoutMs = DEFAULT_TIMEOUT;

    private long slop = DEFAULT_SLOP;

    private int allowedDirections = DEFAULT_DIRECTIONS;

    private int requiredPointers = DEFAULT_POINTERS;

    private int maxPointers;

    private float downX;

    private float downY;

    /**
     * Fires only if no qualifying movement cancelled it first.
     */
    private final Runnable pendingRunnable = new Runnable() {
        @Override
        public void run() {
            fail();
        }
    };

    private boolean checkMovement(MotionEvent event) {

        // For example, with requiredPointers 1, a second finger raises maxPointers to 2, so
        // movement can never activate that sequence.
        if (maxPointers == requiredPointers) {

            // direction bits: 1 right, 2 left, 4 up, 8 down
            boolean exceeded = (allowedDirections & 1) != 0 && (event.getRawX() - downX > slop)
                             || (allowedDirections & 2) != 0 && (downX - event.getRawX() > slop)
                             || (allowedDirections & 4) != 0 && (downY - event.getRawY() > slop)
                             || (allowedDirections & 8) != 0 && (event.getRawY() - downY > slop);

            // With slop 160 and a down at x 100, a raw x of 261 with bit 1 set gives 161, which
            // activates.
            if (exceeded) {

                // Clears the timeout so it cannot fail the gesture after activation.
                handler.removeCallbacksAndMessages(null);

                activate();

                end();

                return true;
            }
        }

        return false;
    }

    @Override
    protected void onTouch(MotionEvent event) {

        // The state is read once, so the down event begins the gesture but movement is only
        // checked from the next event.
        int state = getState();

        if (state == STATE_UNDETERMINED) {

            handleDown(event);
        }

        if (state == STATE_BEGAN) {

            checkMovement(event);

            // Updated after the movement check, so a new pointer count takes effect from the
            // following event.
            if (event.getPointerCount() > maxPointers) {

                maxPointers = event.getPointerCount();
            }

            if (event.getActionMasked() == MotionEvent.ACTION_UP) {

                handleUp(event);
            }
        }
    }

    /**
     * Bitmask using the direction bits in checkMovement; bits can be combined.
     */
    public void setAllowedDirections(int directions) {

        allowedDirections = directions;
    }

    public void setRequiredPointers(int pointers) {

        requiredPointers = pointers;
    }

    @Override
    protected void onDetached() {

        if (handler != null) {

            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onReset() {

        if (handler != null) {

            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * The lift position gets one last movement check before the gesture fails.
     */
    private void handleUp(MotionEvent event) {

        if (!checkMovement(event)) {

            fail();
        }
    }

    private void handleDown(MotionEvent event) {

        downX = event.getRawX();

        downY = event.getRawY();

        begin();

        // Resets the peak count for each new sequence.
        maxPointers = DEFAULT_POINTERS;

        // Created lazily on the first down, so it binds to the looper of the thread delivering
        // touches.
        if (handler == null) {

            handler = new Handler();
        } else {

            handler.removeCallbacksAndMessages(null);
        }

        handler.postDelayed(pendingRunnable, timeoutMs);
    }
}
