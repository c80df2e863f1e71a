/*
 * Binds rvManagerUser for OperatorManagerAreaListActivity and clears it on unbind.
 */
package com.melteren.watermeter.manager.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class OperatorManagerAreaListActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind so its field can be cleared.
   */
  private OperatorManagerAreaListActivity target;

  @UiThread
  public OperatorManagerAreaListActivity_ViewBinding(OperatorManagerAreaListActivity target) {
    // Without an explicit root, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OperatorManagerAreaListActivity_ViewBinding(OperatorManagerAreaListActivity target,
      View source) {
    this.target = target;

    // Throws during binding if rvManagerUser is absent or is not a RecyclerView.
    target.rvManagerUser = Utils.findRequiredViewAsType(source, R.id.rvManagerUser, "field 'rvManagerUser'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OperatorManagerAreaListActivity target = this.target;
    // target is nulled on the first unbind, so calling unbind again throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvManagerUser = null;
  }
}
