/*
 * A RecyclerView that swaps visibility with a separately supplied empty view depending on whether
 * its adapter has items. An observer registered on the current adapter rechecks the item count on
 * changed, inserted and removed notifications, and setAdapter and setEmptyView recheck at once.
 * The check does nothing until both an adapter and an empty view are set.
 */
package com.melteren.watermeter.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 配置空数据时默认画面的RecyclerView
 *
 */
public class EmptyRecyclerView extends RecyclerView {
    private View emptyView; // 当空视图时，要显示

    // 观察者适配器的变化和重新显示
    // emptyView根据RecyclerView是否为空。
    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyState();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyState();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyState();
        }
    };

    public EmptyRecyclerView(Context context) {
        super(context);
    }

    public EmptyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        // Unregistering from the old adapter stops its notifications from toggling visibility
        // after the swap.
        final RecyclerView.Adapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(dataObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }

        // Refreshes right away, since a new adapter may already be empty or filled before it sends
        // any notification.
        updateEmptyState();
    }

    /**
     * 当emptyView时，设置视图显示
     *
     * @param emptyView 数据为空时显示的视图
     */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        updateEmptyState();
    }

    private void updateEmptyState() {
        boolean emptyViewVisible = false;
        // If either the empty view or the adapter is null, both visibilities stay as they were.
        if(emptyView!=null && getAdapter()!=null) {
            // Zero items shows the empty view and hides the list with GONE; any item reverses
            // this.
            emptyViewVisible = getAdapter().getItemCount() == 0;
            //设置emptyView 的visibility
            emptyView.setVisibility(emptyViewVisible ? VISIBLE : GONE);
            //设置RecyclerView 的visibility
            setVisibility(emptyViewVisible ? GONE : VISIBLE);
        }
    }

}
