/*
 * Binds the activity's FrameLayout container through ButterKnife so that its page transactions
 * have a target. The one-argument constructor searches the window's decor view. unbind clears the
 * field and works only once.
 */
package com.melteren.watermeter.family.device.activity.product.adddevice;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class NetworkConfigAndAddDeviceActivity_ViewBinding implements Unbinder {
  private NetworkConfigAndAddDeviceActivity target;

  @UiThread
  public NetworkConfigAndAddDeviceActivity_ViewBinding(NetworkConfigAndAddDeviceActivity target) {
    // Uses the whole window's decor view as the search root, so the container is found anywhere in
    // the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NetworkConfigAndAddDeviceActivity_ViewBinding(NetworkConfigAndAddDeviceActivity target,
      View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NetworkConfigAndAddDeviceActivity target = this.target;
    // A second unbind throws, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
  }
}
