/*
 * Connects MCloudStateActivity's list, refresh layout and empty-state layout fields to the views
 * under the given root, throwing if any is missing or has the wrong type. unbind sets them back to
 * null and may run only once.
 */
package com.melteren.watermeter.family.device.activity.product.camera.cloud;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baoyz.widget.PullRefreshLayout;
import com.melteren.watermeter.R;

public class MCloudStateActivity_ViewBinding implements Unbinder {
  private MCloudStateActivity target;

  @UiThread
  public MCloudStateActivity_ViewBinding(MCloudStateActivity target) {
    // Uses the window's decor view as the root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MCloudStateActivity_ViewBinding(MCloudStateActivity target, View source) {
    this.target = target;

    target.mCloudRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_cloud_list, "field 'mCloudRecyclerView'", RecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.sl_refresh, "field 'mSwipeLayout'", PullRefreshLayout.class);
    target.mCloudListEmptyLayout = Utils.findRequiredViewAsType(source, R.id.rl_cloud_list_empty, "field 'mCloudListEmptyLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MCloudStateActivity target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, which is why its refresh callbacks check
    // mSwipeLayout before using it.
    target.mCloudRecyclerView = null;
    target.mSwipeLayout = null;
    target.mCloudListEmptyLayout = null;
  }
}
