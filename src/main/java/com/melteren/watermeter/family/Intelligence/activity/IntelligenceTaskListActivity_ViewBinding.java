/*
 * Looks up the swipe-refresh layout, the list and the root linear layout in the activity's view
 * tree by id and stores them in the activity's fields. unbind later sets those fields back to
 * null. The one-argument constructor searches the window's decor view, so the activity's content
 * view must already be set.
 */
package com.melteren.watermeter.family.Intelligence.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class IntelligenceTaskListActivity_ViewBinding implements Unbinder {
  private IntelligenceTaskListActivity target;

  @UiThread
  public IntelligenceTaskListActivity_ViewBinding(IntelligenceTaskListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntelligenceTaskListActivity_ViewBinding(IntelligenceTaskListActivity target, View source
  ) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(
        source, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(
        source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mRootView = Utils.findRequiredViewAsType(
        source, R.id.ll_rootview, "field 'mRootView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntelligenceTaskListActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.recyclerView = null;
    target.mRootView = null;
  }
}
