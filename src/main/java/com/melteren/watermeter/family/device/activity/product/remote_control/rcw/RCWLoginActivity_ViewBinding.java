/*
 * Attaches a debounced listener to tv_signin that forwards to RCWLoginActivity.onViewClick. It
 * keeps the view so unbind can detach the listener and release the activity.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.rcw;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class RCWLoginActivity_ViewBinding implements Unbinder {
  private RCWLoginActivity target;

  /**
   * Held only for unbind.
   */
  private View signInView;

  @UiThread
  public RCWLoginActivity_ViewBinding(RCWLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RCWLoginActivity_ViewBinding(final RCWLoginActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no tv_signin, so that id is required in the login layout.
    view = Utils.findRequiredView(source, R.id.tv_signin, "method 'onViewClick'");
    signInView = view;
    // Repeat taps are ignored until clicking is re-enabled, so one tap starts one sign-in screen.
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
    RCWLoginActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the listener removes the last reference this binding holds to the activity.
    signInView.setOnClickListener(null);
    signInView = null;
  }
}
