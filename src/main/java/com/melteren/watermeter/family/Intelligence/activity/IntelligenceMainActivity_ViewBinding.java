/*
 * Binds IntelligenceMainActivity's tab bar, view pager and right title image. Clicks on the image
 * go to the activity's onClick through a debouncing listener. The image is looked up once and kept
 * in both the activity field and imgRightView. That lets unbind remove the listener even after
 * clearing the activity's fields. unbind throws if called twice.
 */
package com.melteren.watermeter.family.Intelligence.activity;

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

public class IntelligenceMainActivity_ViewBinding implements Unbinder {
  private IntelligenceMainActivity target;

  private View imgRightView;

  @UiThread
  public IntelligenceMainActivity_ViewBinding(IntelligenceMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntelligenceMainActivity_ViewBinding(final IntelligenceMainActivity target, View source
  ) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // The error text names both the field and the method because this single lookup serves both.
    view = Utils.findRequiredView(source, R.id.imgRight, "field 'imgRight' and method 'onClick'");
    // castView checks that the view already found is an ImageView, and names the field if it is
    // not.
    target.imgRight = Utils.castView(view, R.id.imgRight, "field 'imgRight'", ImageView.class);
    imgRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IntelligenceMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.imgRight = null;

    imgRightView.setOnClickListener(null);
    imgRightView = null;
  }
}
