/*
 * Connects TYMyDeviceActivity's mTipsView to the TextView with id tv_tips, searching the window
 * decor view when built from the activity alone. unbind clears the field, and a second call throws
 * IllegalStateException.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.tuya;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class TYMyDeviceActivity_ViewBinding implements Unbinder {
  private TYMyDeviceActivity target;

  @UiThread
  public TYMyDeviceActivity_ViewBinding(TYMyDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TYMyDeviceActivity_ViewBinding(TYMyDeviceActivity target, View source) {
    this.target = target;

    // The quoted string names the field in the error raised when the view is missing or has the
    // wrong type.
    target.mTipsView = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTipsView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TYMyDeviceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTipsView = null;
  }
}
