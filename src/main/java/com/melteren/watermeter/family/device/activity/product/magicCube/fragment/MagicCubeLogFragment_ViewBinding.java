/*
 * Binds the fragment's rootview FrameLayout from the given source view and clears it on unbind;
 * the required lookup throws if the id is missing or the view is not a FrameLayout.
 */
package com.melteren.watermeter.family.device.activity.product.magicCube.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class MagicCubeLogFragment_ViewBinding implements Unbinder {
  private MagicCubeLogFragment target;

  @UiThread
  public MagicCubeLogFragment_ViewBinding(MagicCubeLogFragment target, View source) {
    this.target = target;

    target.mRootview = Utils.findRequiredViewAsType(source, R.id.rootview, "field 'mRootview'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MagicCubeLogFragment target = this.target;
    // A second unbind throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootview = null;
  }
}
