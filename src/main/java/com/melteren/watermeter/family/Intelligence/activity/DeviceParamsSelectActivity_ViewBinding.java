/*
 * Binds DeviceParamsSelectActivity's required RecyclerView into its recyclerView field and clears
 * that field on unbind. The one-argument constructor searches the window's decor view. unbind
 * throws on a second call because the first call nulls target.
 */
package com.melteren.watermeter.family.Intelligence.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class DeviceParamsSelectActivity_ViewBinding implements Unbinder {
  private DeviceParamsSelectActivity target;

  @UiThread
  public DeviceParamsSelectActivity_ViewBinding(DeviceParamsSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceParamsSelectActivity_ViewBinding(DeviceParamsSelectActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceParamsSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
