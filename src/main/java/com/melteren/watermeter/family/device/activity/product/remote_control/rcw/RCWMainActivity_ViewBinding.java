/*
 * Attaches one debounced listener to each of tv_contact, tv_login and tv_pairing, all forwarding
 * to RCWMainActivity.onViewClick, and removes them again on unbind.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.rcw;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class RCWMainActivity_ViewBinding implements Unbinder {
  private RCWMainActivity target;

  /**
   * Each clickable view is kept so unbind can remove its listener.
   */
  private View contactView;

  private View loginView;

  private View pairingView;

  @UiThread
  public RCWMainActivity_ViewBinding(RCWMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RCWMainActivity_ViewBinding(final RCWMainActivity target, View source) {
    this.target = target;

    // The local variable is reused for each lookup, and each result is saved to its field before
    // the next lookup.
    View view;
    // findRequiredView throws if an id is absent, so the layout must contain all three views.
    view = Utils.findRequiredView(source, R.id.tv_contact, "method 'onViewClick'");
    contactView = view;
    // Repeat taps are ignored until clicking is re-enabled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClick'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pairing, "method 'onViewClick'");
    pairingView = view;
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
    RCWMainActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing all three listeners releases their references to the activity.
    contactView.setOnClickListener(null);
    contactView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    pairingView.setOnClickListener(null);
    pairingView = null;
  }
}
