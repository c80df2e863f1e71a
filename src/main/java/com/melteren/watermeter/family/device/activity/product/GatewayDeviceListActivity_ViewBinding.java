/*
 * Binds rvGatewaySub of GatewayDeviceListActivity and hooks the add-sub-device row and the
 * title-bar icon to its onClick. Each view is looked up in source, and the constructor throws if
 * one is missing. unbind may run only once: it clears the target, nulls the list field and
 * detaches both listeners, and a repeated call throws IllegalStateException.
 */
package com.melteren.watermeter.family.device.activity.product;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class GatewayDeviceListActivity_ViewBinding implements Unbinder {
  private GatewayDeviceListActivity target;

  private View llSubDeviceView;

  private View imgRightView;

  @UiThread
  public GatewayDeviceListActivity_ViewBinding(GatewayDeviceListActivity target) {
    // The decor view is the lookup root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GatewayDeviceListActivity_ViewBinding(final GatewayDeviceListActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted field description when the id is absent or the
    // view has the wrong type.
    target.rvGatewaySub = Utils.findRequiredViewAsType(source, R.id.rvGatewaySub, "field 'rvGatewaySub'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.llSubDevice, "method 'onClick'");
    llSubDeviceView = view;
    // The debouncing listener drops clicks that arrive before it is re-enabled on the main thread,
    // so one tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgRight, "method 'onClick'");
    imgRightView = view;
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
    GatewayDeviceListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the cleanup makes a second unbind throw instead of clearing again.
    this.target = null;

    target.rvGatewaySub = null;

    // Removing both listeners releases their references to the activity.
    llSubDeviceView.setOnClickListener(null);
    llSubDeviceView = null;
    imgRightView.setOnClickListener(null);
    imgRightView = null;
  }
}
