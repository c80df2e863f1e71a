/*
 * Connects DeviceRechargeRecordActivity's swipeRefresh and recyclerView fields to views in its
 * layout, and sets them back to null on unbind.
 */
package com.melteren.watermeter.manager.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class DeviceRechargeRecordActivity_ViewBinding implements Unbinder {
  private DeviceRechargeRecordActivity target;

  @UiThread
  public DeviceRechargeRecordActivity_ViewBinding(DeviceRechargeRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceRechargeRecordActivity_ViewBinding(DeviceRechargeRecordActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    DeviceRechargeRecordActivity target = this.target;
    // A second unbind throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefresh = null;
    target.recyclerView = null;
  }
}
