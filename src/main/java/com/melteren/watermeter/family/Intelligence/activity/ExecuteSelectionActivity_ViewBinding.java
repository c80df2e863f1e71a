/*
 * Binds ExecuteSelectionActivity's diver view and its TextView mTitleIf, failing at bind time if
 * either id is absent or mTitleIf is not a TextView. diver is bound as a plain View, so no type
 * check applies to it. unbind nulls both fields and throws on a second call.
 */
package com.melteren.watermeter.family.Intelligence.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class ExecuteSelectionActivity_ViewBinding implements Unbinder {
  private ExecuteSelectionActivity target;

  @UiThread
  public ExecuteSelectionActivity_ViewBinding(ExecuteSelectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExecuteSelectionActivity_ViewBinding(ExecuteSelectionActivity target, View source) {
    this.target = target;

    target.diver = Utils.findRequiredView(source, R.id.diver, "field 'diver'");
    target.mTitleIf = Utils.findRequiredViewAsType(source, R.id.tv_title_if, "field 'mTitleIf'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExecuteSelectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.diver = null;
    target.mTitleIf = null;
  }
}
