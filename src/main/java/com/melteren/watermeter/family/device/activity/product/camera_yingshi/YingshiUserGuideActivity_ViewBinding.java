/*
 * Connects the user guide screen to its layout: it finds the image, the tips text and the scroll
 * view and assigns them to the activity's public fields. unbind sets them back to null.
 */
package com.melteren.watermeter.family.device.activity.product.camera_yingshi;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class YingshiUserGuideActivity_ViewBinding implements Unbinder {
  private YingshiUserGuideActivity target;

  @UiThread
  public YingshiUserGuideActivity_ViewBinding(YingshiUserGuideActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YingshiUserGuideActivity_ViewBinding(YingshiUserGuideActivity target, View source) {
    this.target = target;

    target.iv_big = Utils.findRequiredViewAsType(source, R.id.iv_big, "field 'iv_big'", ImageView.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YingshiUserGuideActivity target = this.target;
    // Throws if bindings were already cleared, so unbind can run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_big = null;
    target.tv_tips = null;
    target.scrollview = null;
  }
}
