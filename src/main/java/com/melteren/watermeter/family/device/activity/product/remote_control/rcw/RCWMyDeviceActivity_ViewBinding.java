/*
 * Attaches a debounced listener to tv_program that calls RCWMyDeviceActivity.onViewClick. It keeps
 * the view so unbind can detach the listener.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.rcw;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class RCWMyDeviceActivity_ViewBinding implements Unbinder {
  private RCWMyDeviceActivity target;

  /**
   * Held only so unbind can remove the listener.
   */
  private View programView;

  @UiThread
  public RCWMyDeviceActivity_ViewBinding(RCWMyDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RCWMyDeviceActivity_ViewBinding(final RCWMyDeviceActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks tv_program.
    view = Utils.findRequiredView(source, R.id.tv_program, "method 'onViewClick'");
    programView = view;
    // Repeat taps are ignored until clicking is re-enabled, so a double tap opens one update
    // screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RCWMyDeviceActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Detaching the listener releases its reference to the activity.
    programView.setOnClickListener(null);
    programView = null;
  }
}
