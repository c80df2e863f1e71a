/*
 * Connects MDeviceMsgActivity's empty view, pull-to-refresh layout and message list to its fields
 * by id, and clears them on unbind. The one-argument constructor searches the activity's decor
 * view, so it must run after setContentView has installed the layout.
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

public class MDeviceMsgActivity_ViewBinding implements Unbinder {
  private MDeviceMsgActivity target;

  @UiThread
  public MDeviceMsgActivity_ViewBinding(MDeviceMsgActivity target) {
    // The window's decor view is the search root, so it covers the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MDeviceMsgActivity_ViewBinding(MDeviceMsgActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another type.
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout_warning_msg, "field 'mSwipeRefreshLayout'", PullRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_warning_msg, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MDeviceMsgActivity target = this.target;
    // A second unbind is rejected, because the first call already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyView = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
