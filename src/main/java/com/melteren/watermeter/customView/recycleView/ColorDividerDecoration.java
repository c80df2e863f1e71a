/*
 * getItemOffsets reserves dividerHeight pixels after each row: below it in a vertical list, to its
 * right otherwise. onDraw fills that same gap with the paint's colour for every laid-out child.
 * Both skip the last adapter item and any view without an adapter position, using the same test,
 * so reserved space and drawn lines line up.
 */
package com.melteren.watermeter.customView.recycleView;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A solid line of one colour after every row but the last. The orientation is that of the list
 * (LinearLayoutManager.VERTICAL draws horizontal lines under the rows).
 */
public class ColorDividerDecoration extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final Paint paint = new Paint();
    /**
     * Thickness in pixels, used both for the reserved gap and for the drawn rectangle.
     */
    private int dividerHeight = 1;

    public ColorDividerDecoration(int orientation) {
        this.orientation = orientation;
        paint.setColor(Color.LTGRAY);
    }

    public void setDividerHeight(int height) {
        this.dividerHeight = height;
    }

    public void setDividerColor(int color) {
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // NO_POSITION covers views such as a row being removed; these get no gap, just like the
        // last item.
        if (position == RecyclerView.NO_POSITION || position == state.getItemCount() - 1) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, dividerHeight);
        } else {
            outRect.set(0, 0, dividerHeight, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position == state.getItemCount() - 1) {
                continue;
            }
            if (orientation == LinearLayoutManager.VERTICAL) {
                float top = child.getBottom();
                // The line spans the list's width inside its padding, starting at the child's
                // bottom edge where the reserved gap begins.
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(),
                        top + dividerHeight, paint);
            } else {
                float left = child.getRight();
                // In a horizontal list, the line is a vertical bar at the child's right edge,
                // between the top and bottom padding.
                c.drawRect(left, parent.getPaddingTop(), left + dividerHeight,
                        parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
