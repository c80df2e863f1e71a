/*
 * Binds the wireless switch screen's header icon, tab layout and pager into the activity's fields
 * and sends taps on the icon to the activity's onClick through a debounced listener. Unlike the
 * switch bindings, it implements Unbinder directly with no base class. unbind may run only once:
 * it nulls the three fields and removes the icon's listener.
 */
package com.melteren.watermeter.family.device.activity.product.switchs;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.melteren.watermeter.R;

public class WirelessSwitchActivity_ViewBinding implements Unbinder {
  private WirelessSwitchActivity target;

  /**
   * The only clickable view, kept so unbind can remove its listener.
   */
  private View imgRightView;

  @UiThread
  public WirelessSwitchActivity_ViewBinding(WirelessSwitchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WirelessSwitchActivity_ViewBinding(final WirelessSwitchActivity target, View source) {
    // target is set before any lookup, and clearing it later marks the binding as released.
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imgRight, "field 'imgRight' and method 'onClick'");
    target.imgRight = Utils.castView(view, R.id.imgRight, "field 'imgRight'", ImageView.class);
    this.imgRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The tab layout and pager get no listener, so unbind only nulls them.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WirelessSwitchActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgRight = null;
    target.tabLayout = null;
    target.viewPager = null;

    this.imgRightView.setOnClickListener(null);
    this.imgRightView = null;
  }
}
