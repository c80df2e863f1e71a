package ui.gesture;

/**
 * Decides whether one gesture may drag, drop or scroll alongside another.
 */
public interface GestureInteractionPolicy {

    boolean allowDrag(GestureState current, GestureState target);

    boolean allowDrop(GestureState current, GestureState target);

    boolean allowScroll(GestureState current, GestureState target);
}
