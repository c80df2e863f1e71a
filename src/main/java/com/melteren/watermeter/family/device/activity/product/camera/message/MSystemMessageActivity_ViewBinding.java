/*
 * Connects MSystemMessageActivity's message list, empty view and pull-to-refresh layout to its
 * fields by id, and nulls them on unbind. The one-argument constructor searches the activity's
 * decor view, so the content layout must already be set when it runs.
 */
package com.melteren.watermeter.family.device.activity.product.camera.message;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baoyz.widget.PullRefreshLayout;
import com.melteren.watermeter.R;

public class MSystemMessageActivity_ViewBinding implements Unbinder {
  private MSystemMessageActivity target;

  @UiThread
  public MSystemMessageActivity_ViewBinding(MSystemMessageActivity target) {
    // Uses the window's decor view as the root so the lookups cover the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MSystemMessageActivity_ViewBinding(MSystemMessageActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view is of another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_system_message, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout_system_message, "field 'mSwipeRefreshLayout'", PullRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MSystemMessageActivity target = this.target;
    // Only the first unbind succeeds; afterwards target is null and any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEmptyView = null;
    target.mSwipeRefreshLayout = null;
  }
}
