/*
 * Binds rvAuth for OperatorAuthActivity and releases it on unbind.
 */
package com.melteren.watermeter.manager.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class OperatorAuthActivity_ViewBinding implements Unbinder {
  private OperatorAuthActivity target;

  @UiThread
  public OperatorAuthActivity_ViewBinding(OperatorAuthActivity target) {
    // Uses the window decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OperatorAuthActivity_ViewBinding(OperatorAuthActivity target, View source) {
    this.target = target;

    // Throws at bind time if rvAuth is missing or is not a RecyclerView.
    target.rvAuth = Utils.findRequiredViewAsType(source, R.id.rvAuth, "field 'rvAuth'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OperatorAuthActivity target = this.target;
    // Nulling target on the first unbind makes any later call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAuth = null;
  }
}
