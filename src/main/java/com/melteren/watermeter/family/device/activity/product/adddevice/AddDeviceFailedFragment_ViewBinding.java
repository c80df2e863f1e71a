/*
 * Wires the three click targets of the failed-add layout to the fragment's onViewClicked through
 * debouncing listeners. Each view is kept so unbind can detach its listener. The constructor must
 * run against the inflated view tree before clicks can reach the fragment, and unbind may run only
 * once after it.
 */
package com.melteren.watermeter.family.device.activity.product.adddevice;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class AddDeviceFailedFragment_ViewBinding implements Unbinder {
  private AddDeviceFailedFragment target;

  private View viewRetry;

  private View viewCancel;

  private View viewChange;

  @UiThread
  public AddDeviceFailedFragment_ViewBinding(final AddDeviceFailedFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the layout lacks the id, and the description text names the
    // binding target in that failure.
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'onViewClicked'");
    viewRetry = view;
    // The debouncing listener drops rapid repeat taps, then forwards the clicked view so
    // onViewClicked can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change, "method 'onViewClicked'");
    viewChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target doubles as the bound flag: null means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners stops the views from holding the fragment through the anonymous
    // listener classes after unbinding.
    viewRetry.setOnClickListener(null);
    viewRetry = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewChange.setOnClickListener(null);
    viewChange = null;
  }
}
