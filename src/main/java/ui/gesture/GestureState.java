/*
 * A base class for gesture recognisers. A subclass reads each touch in onTouch and moves the state
 * by calling begin, activate, end or fail. Each call changes the state only from the states it
 * accepts and otherwise leaves it alone. The state field is private, so these methods and reset
 * are the only ways to change it.
 */
package ui.gesture;

import android.view.MotionEvent;

/**
 * A gesture's state: 0 undetermined, 1 failed, 2 began, 3 cancelled, 4 active, 5 ended.
 * Touch events go in through {@link #handle(MotionEvent)}; {@link #reset()} starts it over.
 */
public abstract class GestureState<T extends GestureState> {

    public static final int STATE_UNDETERMINED = 0;

    public static final int STATE_FAILED = 1;

    public static final int STATE_BEGAN = 2;

    public static final int STATE_CANCELLED = 3;

    public static final int STATE_ACTIVE = 4;

    public static final int STATE_END = 5;

    private int state = STATE_UNDETERMINED;

    public int getState() {
        return state;
    }

    /**
     * Final, so every event reaches the subclass through onTouch.
     */
    public final void handle(MotionEvent event) {
        onTouch(event);
    }

    protected void begin() {
        if (state == STATE_UNDETERMINED) {
            state = STATE_BEGAN;
        }
    }

    protected void activate() {
        // Can skip BEGAN; from END or FAILED the gesture stays as it is until reset.
        if (state == STATE_UNDETERMINED || state == STATE_BEGAN) {
            state = STATE_ACTIVE;
        }
    }

    protected void end() {
        if (state == STATE_BEGAN || state == STATE_ACTIVE) {
            state = STATE_END;
        }
    }

    protected void fail() {
        // FAILED and END are final states; fail() after end() changes nothing.
        if (state == STATE_UNDETERMINED || state == STATE_BEGAN || state == STATE_ACTIVE) {
            state = STATE_FAILED;
        }
    }

    public final void reset() {
        // The subclass hook runs while the old state is still readable; only then does the state
        // go back to undetermined.
        onReset();
        state = STATE_UNDETERMINED;
    }

    public final void detach() {
        onDetached();
    }

    protected abstract void onTouch(MotionEvent event);

    protected void onReset() {
    }

    protected void onDetached() {
    }
}
