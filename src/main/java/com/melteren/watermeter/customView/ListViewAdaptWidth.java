/*
 * Measures every row the adapter supplies, keeps the widest, and turns that width plus padding
 * into an exact width spec for the normal ListView measuring. With no adapter, or when the widest
 * row is 0, the parent's width spec is passed on unchanged.
 */
package com.melteren.watermeter.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView (used in drop-down popups) that is as wide as its widest row, within what the parent
 * allows.
 */
public class ListViewAdaptWidth extends ListView {

    public ListViewAdaptWidth(Context context) {
        super(context);
    }

    public ListViewAdaptWidth(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListViewAdaptWidth(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = measureWidestRow();
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int size = MeasureSpec.getSize(widthMeasureSpec);
        if (maxWidth > 0) {
            int width = maxWidth + getPaddingLeft() + getPaddingRight();
            // An UNSPECIFIED spec carries no limit, so only AT_MOST and EXACTLY cap the width.
            // Example: a widest row of 300 plus 16 padding under AT_MOST 250 becomes exactly 250.
            if (mode != MeasureSpec.UNSPECIFIED) {
                width = Math.min(width, size);
            }
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private int measureWidestRow() {
        ListAdapter adapter = getAdapter();
        if (adapter == null) {
            return 0;
        }
        int maxWidth = 0;
        View row = null;
        // Rows are measured with no limit, so each reports its natural width. getView gets no
        // recycled view, so a fresh row is built for every adapter item on each measure.
        int spec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < adapter.getCount(); i++) {
            row = adapter.getView(i, null, this);
            // Rows without layout params get WRAP_CONTENT params before they are measured.
            if (row.getLayoutParams() == null) {
                row.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            }
            row.measure(spec, spec);
            maxWidth = Math.max(maxWidth, row.getMeasuredWidth());
        }
        return maxWidth;
    }
}
