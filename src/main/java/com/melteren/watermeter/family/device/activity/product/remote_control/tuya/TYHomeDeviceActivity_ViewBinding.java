/*
 * Connects TYHomeDeviceActivity's rvDeviceList field to the RecyclerView with id rvDeviceList and
 * clears it again on unbind. The one-argument constructor searches the activity's window decor
 * view. unbind may be called once; a second call throws IllegalStateException.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.tuya;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class TYHomeDeviceActivity_ViewBinding implements Unbinder {
  private TYHomeDeviceActivity target;

  @UiThread
  public TYHomeDeviceActivity_ViewBinding(TYHomeDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TYHomeDeviceActivity_ViewBinding(TYHomeDeviceActivity target, View source) {
    this.target = target;

    target.rvDeviceList = Utils.findRequiredViewAsType(source, R.id.rvDeviceList, "field 'rvDeviceList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TYHomeDeviceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the field, so the guard above trips on any later call.
    this.target = null;

    target.rvDeviceList = null;
  }
}
