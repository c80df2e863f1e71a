/*
 * Binds RCManualMappingActivity's start button, the only view looked up. It has no activity field,
 * and its debounced click listener forwards to target.onClicked(View). unbind detaches the
 * listener and makes any later unbind throw.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class RCManualMappingActivity_ViewBinding implements Unbinder {
  private RCManualMappingActivity target;

  private View startButton;

  /**
   * Uses the decor view as the search root, so the layout must already be set.
   */
  @UiThread
  public RCManualMappingActivity_ViewBinding(RCManualMappingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RCManualMappingActivity_ViewBinding(final RCManualMappingActivity target, View source) {
    this.target = target;

    View view;
    // Throws at bind time, naming onClicked, if btn_start is missing from the layout.
    view = Utils.findRequiredView(source, R.id.btn_start, "method 'onClicked'");
    startButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call finds target null and throws, because the first call clears it before anything
    // else.
    RCManualMappingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    startButton.setOnClickListener(null);
    startButton = null;
  }
}
