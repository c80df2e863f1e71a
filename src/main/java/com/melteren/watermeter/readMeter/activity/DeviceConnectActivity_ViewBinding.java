/*
 * Fills the activity's six @BindView fields by looking up each view id under a root view, and
 * clears them again on unbind.
 */
package com.melteren.watermeter.readMeter.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class DeviceConnectActivity_ViewBinding implements Unbinder {
  private DeviceConnectActivity target;

  @UiThread
  public DeviceConnectActivity_ViewBinding(DeviceConnectActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set, as onCreate
    // does before calling ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceConnectActivity_ViewBinding(DeviceConnectActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing or the view has another
    // type.
    target.imgScan = Utils.findRequiredViewAsType(source, R.id.img_scan, "field 'imgScan'", ImageView.class);
    target.tvConnectState = Utils.findRequiredViewAsType(source, R.id.tv_connectState, "field 'tvConnectState'", TextView.class);
    target.rvScan = Utils.findRequiredViewAsType(source, R.id.rvScan, "field 'rvScan'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.llScan = Utils.findRequiredViewAsType(source, R.id.llScan, "field 'llScan'", LinearLayout.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tvBaseTitle, "field 'tvBaseTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceConnectActivity target = this.target;
    // Clearing target first makes a second unbind call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer holds the views.
    target.imgScan = null;
    target.tvConnectState = null;
    target.rvScan = null;
    target.swipeRefresh = null;
    target.llScan = null;
    target.tvBaseTitle = null;
  }
}
