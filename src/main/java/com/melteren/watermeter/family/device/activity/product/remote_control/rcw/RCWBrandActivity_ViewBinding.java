/*
 * Links RCWBrandActivity's recyclerView field to the layout view with id recyclerview, and clears
 * the link again on unbind.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.rcw;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class RCWBrandActivity_ViewBinding implements Unbinder {
  private RCWBrandActivity target;

  @UiThread
  public RCWBrandActivity_ViewBinding(RCWBrandActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RCWBrandActivity_ViewBinding(RCWBrandActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RCWBrandActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's view reference after unbinding.
    target.recyclerView = null;
  }
}
