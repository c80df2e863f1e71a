/*
 * Connects the logo image, sound row and upgrade-check row fields of ZYWLGatwayMainFragment to
 * views found by ID under a root view. A missing or wrongly typed view makes the constructor
 * throw. unbind nulls those three fields and its own target reference, so calling it twice throws
 * IllegalStateException.
 */
package com.melteren.watermeter.family.device.activity.product.zhongyiwulian;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class ZYWLGatwayMainFragment_ViewBinding implements Unbinder {
  private ZYWLGatwayMainFragment target;

  @UiThread
  public ZYWLGatwayMainFragment_ViewBinding(ZYWLGatwayMainFragment target, View source) {
    this.target = target;

    target.mDeviceLogoView = Utils.findRequiredViewAsType(source, R.id.iv_device_logo, "field 'mDeviceLogoView'", ImageView.class);
    target.mSoundlayout = Utils.findRequiredViewAsType(source, R.id.llsoundlayout, "field 'mSoundlayout'", LinearLayout.class);
    target.mUpgradelayout = Utils.findRequiredViewAsType(source, R.id.ll_upgrade_check, "field 'mUpgradelayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYWLGatwayMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDeviceLogoView = null;
    target.mSoundlayout = null;
    target.mUpgradelayout = null;
  }
}
