/*
 * Binds FunctionAuthActivity's two SwitchButton fields by id when constructed and clears them on
 * unbind; a second unbind throws IllegalStateException.
 */
package com.melteren.watermeter.manager.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;
import com.melteren.watermeter.customView.switchbutton.SwitchButton;

public class FunctionAuthActivity_ViewBinding implements Unbinder {
  private FunctionAuthActivity target;

  @UiThread
  public FunctionAuthActivity_ViewBinding(FunctionAuthActivity target) {
    // With no source view given, lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FunctionAuthActivity_ViewBinding(FunctionAuthActivity target, View source) {
    this.target = target;

    // Each lookup fails if the layout lacks the id or holds a view of another type.
    target.switchState = Utils.findRequiredViewAsType(source, R.id.switchState, "field 'switchState'", SwitchButton.class);
    target.switchState1 = Utils.findRequiredViewAsType(source, R.id.switchState1, "field 'switchState1'", SwitchButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FunctionAuthActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchState = null;
    target.switchState1 = null;
  }
}
