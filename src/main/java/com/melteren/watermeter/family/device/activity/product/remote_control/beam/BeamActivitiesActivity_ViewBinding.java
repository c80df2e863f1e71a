/*
 * Looks up the RecyclerView for BeamActivitiesActivity and stores it in rvDeviceList. unbind
 * clears it and throws if called twice.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.beam;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class BeamActivitiesActivity_ViewBinding implements Unbinder {
  private BeamActivitiesActivity target;

  @UiThread
  public BeamActivitiesActivity_ViewBinding(BeamActivitiesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeamActivitiesActivity_ViewBinding(BeamActivitiesActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a RecyclerView.
    target.rvDeviceList = Utils.findRequiredViewAsType(source, R.id.rvDeviceList, "field 'rvDeviceList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BeamActivitiesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDeviceList = null;
  }
}
