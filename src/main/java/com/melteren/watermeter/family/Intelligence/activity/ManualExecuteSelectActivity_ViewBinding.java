/*
 * Fills the activity's diver field with whatever view has that id, without a type cast, and sets
 * it back to null on unbind.
 */
package com.melteren.watermeter.family.Intelligence.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class ManualExecuteSelectActivity_ViewBinding implements Unbinder {
  private ManualExecuteSelectActivity target;

  @UiThread
  public ManualExecuteSelectActivity_ViewBinding(ManualExecuteSelectActivity target) {
    // Searches from the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManualExecuteSelectActivity_ViewBinding(ManualExecuteSelectActivity target, View source
  ) {
    this.target = target;

    target.diver = Utils.findRequiredView(source, R.id.diver, "field 'diver'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ManualExecuteSelectActivity target = this.target;
    // A repeated unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.diver = null;
  }
}
