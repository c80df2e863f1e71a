/*
 * Base policy that refuses drag, drop and scroll between any two gesture states. Subclasses
 * override only the interactions they permit.
 */
package ui.gesture;

public abstract class BaseGestureListener implements GestureInteractionPolicy {

    @Override
    public boolean allowDrag(GestureState current, GestureState target) {

        return false;
    }

    @Override
    public boolean allowDrop(GestureState current, GestureState target) {

        return false;
    }

    @Override
    public boolean allowScroll(GestureState current, GestureState target) {

        return false;
    }
}
