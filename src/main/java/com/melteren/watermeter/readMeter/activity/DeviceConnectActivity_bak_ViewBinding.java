/*
 * Connects the six view fields of DeviceConnectActivity_bak to their views by resource ID, and
 * clears them on unbind. The constructor fills the fields and keeps the target. unbind nulls the
 * fields and the stored target, so only the first unbind call succeeds.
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

public class DeviceConnectActivity_bak_ViewBinding implements Unbinder {
  private DeviceConnectActivity_bak target;

  @UiThread
  public DeviceConnectActivity_bak_ViewBinding(DeviceConnectActivity_bak target) {
    // With no root view given, the views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceConnectActivity_bak_ViewBinding(DeviceConnectActivity_bak target, View source) {
    this.target = target;

    // findRequiredViewAsType needs the view to exist and have the stated type; the quoted text
    // names the field in its error.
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
    DeviceConnectActivity_bak target = this.target;
    // The target is cleared before the fields, so a repeated unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgScan = null;
    target.tvConnectState = null;
    target.rvScan = null;
    target.swipeRefresh = null;
    target.llScan = null;
    target.tvBaseTitle = null;
  }
}
