/*
 * Connects RCSelectDeviceTypeActivity's rvDeviceList field to the view with id rvDeviceList and
 * clears it again on unbind.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class RCSelectDeviceTypeActivity_ViewBinding implements Unbinder {
  private RCSelectDeviceTypeActivity target;

  @UiThread
  public RCSelectDeviceTypeActivity_ViewBinding(RCSelectDeviceTypeActivity target) {
    // Uses the activity window's whole decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RCSelectDeviceTypeActivity_ViewBinding(RCSelectDeviceTypeActivity target, View source) {
    this.target = target;

    target.rvDeviceList = Utils.findRequiredViewAsType(source, R.id.rvDeviceList, "field 'rvDeviceList'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    RCSelectDeviceTypeActivity target = this.target;
    // The target is nulled on the first unbind, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDeviceList = null;
  }
}
