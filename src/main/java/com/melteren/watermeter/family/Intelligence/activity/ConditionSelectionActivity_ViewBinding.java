/*
 * Binds the single diver field of ConditionSelectionActivity from the source view, or from the
 * window's decor view with the one-argument constructor. unbind clears the field and throws if the
 * binding was already cleared.
 */
package com.melteren.watermeter.family.Intelligence.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class ConditionSelectionActivity_ViewBinding implements Unbinder {
  private ConditionSelectionActivity target;

  @UiThread
  public ConditionSelectionActivity_ViewBinding(ConditionSelectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConditionSelectionActivity_ViewBinding(ConditionSelectionActivity target, View source) {
    this.target = target;

    target.diver = Utils.findRequiredView(source, R.id.diver, "field 'diver'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ConditionSelectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.diver = null;
  }
}
