/*
 * Links RCWModelActivity's recyclerView field to the layout view with id recyclerview, and clears
 * the link on unbind.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.rcw;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class RCWModelActivity_ViewBinding implements Unbinder {
  private RCWModelActivity target;

  @UiThread
  public RCWModelActivity_ViewBinding(RCWModelActivity target) {
    // Uses the decor view as the search root, which requires the content to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RCWModelActivity_ViewBinding(RCWModelActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RCWModelActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the view reference held by the activity.
    target.recyclerView = null;
  }
}
