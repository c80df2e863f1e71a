/*
 * The row slides by scrolling its own content. scrollX 0 shows only the first child, scrollX equal
 * to the menu width shows the whole menu, and moveTo clamps to that range. The nested
 * SwipeTouchListener finds the touched row for each gesture, drags it through moveTo while the
 * finger moves, and on release calls smoothTo. smoothTo starts a Scroller animation that
 * computeScroll advances frame by frame. The listener tracks at most one open row and closes it
 * when a new touch lands elsewhere.
 */
package com.melteren.watermeter.customView.recycleView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list row that slides sideways to show a menu (e.g. a delete button). The first child is the
 * row itself and fills the width; the other children are the menu, laid out to its right. The row
 * is opened by dragging it left: the list's SwipeTouchListener does the dragging.
 */
public class SwipeItemLayout extends ViewGroup {

    /**
     * Drives the 250 ms open and close animation. moveTo and detaching stop it, so a drag or a
     * detached row is not pulled along by an old animation.
     */
    private final Scroller scroller;

    public SwipeItemLayout(Context context) {
        this(context, null);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An empty row takes the exact size the parent demands, otherwise zero.
        if (getChildCount() == 0) {
            setMeasuredDimension(resolveSize(0, widthMeasureSpec), resolveSize(0, heightMeasureSpec));
            return;
        }
        View main = getChildAt(0);
        measureChild(main, widthMeasureSpec, heightMeasureSpec);
        // The first child is measured once to learn its height, then again at exactly the row's
        // width and that height, so it fills the row. Menu children get the same exact height and
        // their own width, at most the row's width.
        int width = resolveSize(main.getMeasuredWidth(), widthMeasureSpec);
        int height = main.getMeasuredHeight();
        main.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        int menuHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            LayoutParams lp = menu.getLayoutParams();
            menu.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), 0, lp.width),
                    menuHeightSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Children are placed edge to edge from x 0, so the menu starts where the row's own
            // content ends and stays off screen until the row scrolls.
            child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
    }

    /**
     * Width of the menu, i.e. how far the row slides when open.
     */
    int getMenuWidth() {
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() != GONE) {
                width += menu.getMeasuredWidth();
            }
        }
        return width;
    }

    /**
     * Any scroll counts as open, even part of the way.
     */
    boolean isOpen() {
        return getScrollX() > 0;
    }

    /**
     * Moves the row to offset x (0 closed, getMenuWidth() open) at once.
     */
    void moveTo(int x) {
        scroller.forceFinished(true);
        // Clamped: with a 160px menu, x of -20 gives 0 and x of 200 gives 160.
        scrollTo(Math.max(0, Math.min(getMenuWidth(), x)), 0);
    }

    /**
     * Slides the row open (or closed) with an animation.
     */
    void smoothTo(boolean open) {
        int target = open ? getMenuWidth() : 0;
        scroller.forceFinished(true);
        // Starts from the current offset, so the animation can begin mid-drag. Example: from 100
        // to open with a 160px menu, it scrolls 60px over 250 ms.
        scroller.startScroll(getScrollX(), 0, target - getScrollX(), 0, 250);
        // Requests a frame so computeScroll runs and takes the next position from the scroller.
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        // While the scroller is still running, each frame applies its current x and asks for
        // another frame.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        scroller.forceFinished(true);
        // A row leaving the window is put back to closed, with no animation left running.
        scrollTo(0, 0);
    }

    /**
     * Added to a RecyclerView whose rows are SwipeItemLayouts: a sideways drag on a row slides it,
     * and on release it opens when more than half the menu shows. Touching another row, or tapping
     * the open row outside its menu, closes the open row.
     */
    public static class SwipeTouchListener implements RecyclerView.OnItemTouchListener {

        /**
         * touched is the row under the current gesture. open is the row this listener last opened,
         * cleared when it closes.
         */
        private final int touchSlop;
        private SwipeItemLayout touched;
        private SwipeItemLayout open;
        private float downX;
        private float downY;
        private float lastX;
        private boolean dragging;

        public SwipeTouchListener(Context context) {
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        /**
         * Accepts the row view itself or a direct child of it. Deeper nesting is not searched and
         * gives null.
         */
        private static SwipeItemLayout findSwipeItem(View view) {
            if (view instanceof SwipeItemLayout) {
                return (SwipeItemLayout) view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    if (group.getChildAt(i) instanceof SwipeItemLayout) {
                        return (SwipeItemLayout) group.getChildAt(i);
                    }
                }
            }
            return null;
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN: {
                    downX = lastX = e.getX();
                    downY = e.getY();
                    dragging = false;
                    // child is null when the touch falls between rows. touched is then null and
                    // later moves are ignored.
                    View child = rv.findChildViewUnder(e.getX(), e.getY());
                    touched = child == null ? null : findSwipeItem(child);
                    if (open != null && !open.isOpen()) {
                        open = null; // closed meanwhile (e.g. its row was removed)
                    }
                    // Touching anywhere but the open row closes that row. Returning true routes
                    // the rest of this gesture to onTouchEvent, so the touch itself does not reach
                    // the row's views.
                    if (open != null && open != touched) {
                        open.smoothTo(false);
                        open = null;
                        return true;
                    }
                    if (open != null && open == touched) {
                        // A tap on the open row's menu goes to the menu; elsewhere it closes the row.
                        float xInRow = e.getX() - child.getLeft();
                        if (xInRow < child.getWidth() - open.getMenuWidth()) {
                            open.smoothTo(false);
                            open = null;
                            return true;
                        }
                    }
                    return false;
                }
                case MotionEvent.ACTION_MOVE: {
                    if (touched == null) {
                        return false;
                    }
                    float dx = e.getX() - downX;
                    float dy = e.getY() - downY;
                    // A drag starts only once horizontal movement passes the touch slop and beats
                    // vertical movement, so vertical scrolling of the list keeps working.
                    if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                        dragging = true;
                        lastX = e.getX();
                        // Stops the list's parent from taking over the gesture while the row is
                        // dragged.
                        rv.getParent().requestDisallowInterceptTouchEvent(true);
                        return true;
                    }
                    return false;
                }
                default:
                    return false;
            }
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            if (touched == null) {
                return;
            }
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE: {
                    dragging = true;
                    // A finger moving left gives a positive dx, which scrolls the row further
                    // open; moveTo keeps the offset in range.
                    int dx = (int) (lastX - e.getX());
                    lastX = e.getX();
                    touched.moveTo(touched.getScrollX() + dx);
                    break;
                }
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL: {
                    if (dragging) {
                        // Release rule: with a 160px menu, scrollX 81 opens the row and 80 closes
                        // it.
                        boolean shouldOpen = touched.getScrollX() > touched.getMenuWidth() / 2;
                        touched.smoothTo(shouldOpen);
                        open = shouldOpen ? touched : null;
                    }
                    // A gesture without a drag leaves open unchanged. The per-gesture state is
                    // reset for the next DOWN.
                    dragging = false;
                    touched = null;
                    break;
                }
                default:
                    break;
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
