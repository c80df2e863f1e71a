/*
 * Wires DeviceTimeActivity's views by id: it assigns the two text fields and attaches click
 * listeners to the back button and to the date and time rows, forwarding taps to onClickBack,
 * onClickDate and onClickTime. unbind undoes all of this and can run only once.
 */
package com.velravik.video.setting.time.devicetime;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.danaleplusdemo.R;

public class DeviceTimeActivity_ViewBinding implements Unbinder {
  private DeviceTimeActivity target;

  /**
   * Clickable views are kept so unbind can detach their listeners.
   */
  private View backView;

  private View dateRlView;

  private View timeRlView;

  @UiThread
  public DeviceTimeActivity_ViewBinding(DeviceTimeActivity target) {
    // With no explicit root, views are looked up under the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceTimeActivity_ViewBinding(final DeviceTimeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
    // another type.
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_device_time_date_tv, "field 'dateTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_device_time_time_tv, "field 'timeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.velravik_socket_title_back, "method 'onClickBack'");
    backView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not open two
    // dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.velravik_setting_device_time_date_rl, "method 'onClickDate'");
    dateRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.velravik_setting_device_time_time_rl, "method 'onClickTime'");
    timeRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTime();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceTimeActivity target = this.target;
    // A second call throws here, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateTv = null;
    target.timeTv = null;

    backView.setOnClickListener(null);
    backView = null;
    dateRlView.setOnClickListener(null);
    dateRlView = null;
    timeRlView.setOnClickListener(null);
    timeRlView = null;
  }
}
