/*
 * Binds the device-list RecyclerView into the activity and clears it in unbind, which throws if
 * called twice.
 */
package com.melteren.watermeter.family.device.activity.product.smart_rc;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class SmartRCMyDeviceActivity_ViewBinding implements Unbinder {
  private SmartRCMyDeviceActivity target;

  @UiThread
  public SmartRCMyDeviceActivity_ViewBinding(SmartRCMyDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmartRCMyDeviceActivity_ViewBinding(SmartRCMyDeviceActivity target, View source) {
    this.target = target;

    // Throws if rvDeviceList is missing from the layout or is not a RecyclerView.
    target.rvDeviceList = Utils.findRequiredViewAsType(source, R.id.rvDeviceList, "field 'rvDeviceList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmartRCMyDeviceActivity target = this.target;
    // Nulling this.target first makes a second unbind call fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDeviceList = null;
  }
}
