/*
 * Looks up rvOperator for OperatorActivity when bound and clears it again in unbind.
 */
package com.melteren.watermeter.manager.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class OperatorActivity_ViewBinding implements Unbinder {
  private OperatorActivity target;

  @UiThread
  public OperatorActivity_ViewBinding(OperatorActivity target) {
    // With no root given, the activity's window decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OperatorActivity_ViewBinding(OperatorActivity target, View source) {
    this.target = target;

    // Fails at bind time if the layout lacks rvOperator or that view is not a RecyclerView.
    target.rvOperator = Utils.findRequiredViewAsType(source, R.id.rvOperator, "field 'rvOperator'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OperatorActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvOperator = null;
  }
}
