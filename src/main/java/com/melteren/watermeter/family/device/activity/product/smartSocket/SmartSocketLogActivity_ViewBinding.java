/*
 * Binding for SmartSocketLogActivity: the constructor attaches a debounced click listener to
 * imgRight that calls the activity's onClick. unbind detaches the listener and drops both
 * references.
 */
package com.melteren.watermeter.family.device.activity.product.smartSocket;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class SmartSocketLogActivity_ViewBinding implements Unbinder {
  private SmartSocketLogActivity target;

  private View viewImgRight;

  @UiThread
  public SmartSocketLogActivity_ViewBinding(SmartSocketLogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmartSocketLogActivity_ViewBinding(final SmartSocketLogActivity target, View source) {
    this.target = target;

    View view;
    // Throws if imgRight is absent from the layout, using the description string in the error
    // message.
    view = Utils.findRequiredView(source, R.id.imgRight, "method 'onClick'");
    viewImgRight = view;
    // Clicks that follow too quickly after an earlier one are filtered out before onClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind call fails, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener breaks the view's reference to the activity through the anonymous
    // class.
    viewImgRight.setOnClickListener(null);
    viewImgRight = null;
  }
}
