/*
 * Finds the RecyclerView with id rvDeviceList under a root view and assigns it to the activity's
 * field; unbind clears that field and throws if called a second time.
 */
package com.melteren.watermeter.family.device.activity.product.smart_rc;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class SmartRCSelectDeviceTypeActivity_ViewBinding implements Unbinder {
  private SmartRCSelectDeviceTypeActivity target;

  @UiThread
  public SmartRCSelectDeviceTypeActivity_ViewBinding(SmartRCSelectDeviceTypeActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmartRCSelectDeviceTypeActivity_ViewBinding(SmartRCSelectDeviceTypeActivity target,
      View source) {
    this.target = target;

    target.rvDeviceList = Utils.findRequiredViewAsType(source, R.id.rvDeviceList, "field 'rvDeviceList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmartRCSelectDeviceTypeActivity target = this.target;
    // target is cleared right after this check, so the check catches a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDeviceList = null;
  }
}
