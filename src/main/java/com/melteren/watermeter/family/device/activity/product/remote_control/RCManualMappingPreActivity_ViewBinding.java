/*
 * Binds RCManualMappingPreActivity's start button. The view is stored in mStartButton as a Button
 * and given a debounced click listener that calls onStartConfig(View). unbind nulls the field,
 * removes the listener and makes any further unbind throw.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class RCManualMappingPreActivity_ViewBinding implements Unbinder {
  private RCManualMappingPreActivity target;

  private View startButton;

  @UiThread
  public RCManualMappingPreActivity_ViewBinding(RCManualMappingPreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RCManualMappingPreActivity_ViewBinding(final RCManualMappingPreActivity target, View source) {
    this.target = target;

    View view;
    // Fails at bind time if btn_start is missing or is not a Button, naming the field and method
    // in the message.
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'mStartButton' and method 'onStartConfig'");
    target.mStartButton = Utils.castView(view, R.id.btn_start, "field 'mStartButton'", Button.class);
    startButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStartConfig(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RCManualMappingPreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStartButton = null;

    // startButton keeps its own reference so the listener can still be removed after the
    // activity's field is nulled.
    startButton.setOnClickListener(null);
    startButton = null;
  }
}
