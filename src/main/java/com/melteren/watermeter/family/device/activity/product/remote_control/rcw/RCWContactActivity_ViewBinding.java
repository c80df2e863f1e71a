/*
 * Attaches a debounced click listener to tv_version that calls RCWContactActivity.onViewClick. It
 * keeps the view so the listener can be removed on unbind.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.rcw;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class RCWContactActivity_ViewBinding implements Unbinder {
  private RCWContactActivity target;

  /**
   * Kept only so unbind can detach the listener.
   */
  private View versionView;

  @UiThread
  public RCWContactActivity_ViewBinding(RCWContactActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RCWContactActivity_ViewBinding(final RCWContactActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks tv_version.
    view = Utils.findRequiredView(source, R.id.tv_version, "method 'onViewClick'");
    versionView = view;
    // DebouncingOnClickListener ignores repeat clicks until clicking is re-enabled on the main
    // thread, so a quick double tap opens one screen.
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
    RCWContactActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listener drops its reference to the activity.
    versionView.setOnClickListener(null);
    versionView = null;
  }
}
