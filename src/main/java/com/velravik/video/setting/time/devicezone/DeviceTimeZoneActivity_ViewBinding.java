/*
 * Binds DeviceTimeZoneActivity's list view and forwards taps on the back button to onClickBack.
 * unbind clears the field and the listener, and throws if it is called a second time.
 */
package com.velravik.video.setting.time.devicezone;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.danaleplusdemo.R;

public class DeviceTimeZoneActivity_ViewBinding implements Unbinder {
  private DeviceTimeZoneActivity target;

  /**
   * Kept so unbind can remove its listener.
   */
  private View backView;

  @UiThread
  public DeviceTimeZoneActivity_ViewBinding(DeviceTimeZoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceTimeZoneActivity_ViewBinding(final DeviceTimeZoneActivity target, View source) {
    this.target = target;

    View view;
    // Throws, naming timeZoneLv, if the id is absent or the view is not a ListView.
    target.timeZoneLv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_device_time_zone_lv, "field 'timeZoneLv'", ListView.class);
    view = Utils.findRequiredView(source, R.id.velravik_socket_title_back, "method 'onClickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceTimeZoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views are released, so a repeated call fails the check above.
    this.target = null;

    target.timeZoneLv = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
