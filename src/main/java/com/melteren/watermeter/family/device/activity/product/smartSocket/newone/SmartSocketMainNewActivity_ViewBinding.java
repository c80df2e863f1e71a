/*
 * Binds the activity's tab strip, pager and divider to their layout views and clears them again on
 * unbind. The one-argument constructor searches the window's decor view; the two-argument one
 * searches the given view. Each lookup is required, so a missing id fails at bind time rather than
 * later.
 */
package com.melteren.watermeter.family.device.activity.product.smartSocket.newone;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.melteren.watermeter.R;

public class SmartSocketMainNewActivity_ViewBinding implements Unbinder {
  private SmartSocketMainNewActivity target;

  @UiThread
  public SmartSocketMainNewActivity_ViewBinding(SmartSocketMainNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmartSocketMainNewActivity_ViewBinding(SmartSocketMainNewActivity target, View source) {
    this.target = target;

    // Each field is assigned here, so it is non-null from binding until unbind.
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", TabLayout.class);
    target.mViewPage = Utils.findRequiredViewAsType(source, R.id.viewpage, "field 'mViewPage'", ViewPager.class);
    target.diver = Utils.findRequiredView(source, R.id.diver, "field 'diver'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SmartSocketMainNewActivity target = this.target;
    // A second unbind call throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabs = null;
    target.mViewPage = null;
    target.diver = null;
  }
}
