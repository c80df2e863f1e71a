// Stands in for com.baoyz.widget.PullRefreshLayout (PullRefreshLayout, not served by the registries):
// a pull-to-refresh container, here the androidx SwipeRefreshLayout with the library's own
// OnRefreshListener type; setRefreshing and setColorSchemeColors are SwipeRefreshLayout's.
package com.baoyz.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class PullRefreshLayout extends SwipeRefreshLayout {

    public interface OnRefreshListener extends SwipeRefreshLayout.OnRefreshListener {
    }

    public PullRefreshLayout(Context context) {
        super(context);
    }

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Called with onRefresh() when the user pulls the content down. */
    public void setOnRefreshListener(OnRefreshListener listener) {
        super.setOnRefreshListener(listener);
    }
}
