/*
 * Connects TimeSettingActivity's view fields and click handlers to the views found under a root
 * view, and later undoes it. The one-argument constructor uses the activity window's decor view as
 * that root. Views with click handlers are kept in fields so unbind can remove their listeners;
 * unbind also nulls the activity's view fields and the stored target.
 */
package com.velravik.video.setting.time;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.danaleplusdemo.R;

public class TimeSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target marks the bindings as already cleared.
   */
  private TimeSettingActivity target;

  /**
   * Views holding click listeners are kept so unbind can detach them.
   */
  private View deviceTimeView;

  private View backView;

  private View syncView;

  private View ensureView;

  private View zoneView;

  @UiThread
  public TimeSettingActivity_ViewBinding(TimeSettingActivity target) {
    // Searches the decor view, so it only finds the layout after setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimeSettingActivity_ViewBinding(final TimeSettingActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field in the error raised when the view is missing or of
    // the wrong type.
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_device_time_tv, "field 'timeTv'", TextView.class);
    target.zoneTv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_device_zone_tv, "field 'zoneTv'", TextView.class);
    target.selectSeasonRl = Utils.findRequiredViewAsType(source, R.id.velravik_setting_aqi_season_rl, "field 'selectSeasonRl'", RelativeLayout.class);
    // This view is both a field and a click target, so it is found once and then cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.velravik_setting_device_time_rl, "field 'deviceTimeRl' and method 'onClickDeviceTime'");
    target.deviceTimeRl = Utils.castView(view, R.id.velravik_setting_device_time_rl, "field 'deviceTimeRl'", RelativeLayout.class);
    deviceTimeView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so one tap starts
    // only one handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDeviceTime();
      }
    });
    target.tvSyncDevTime = Utils.findRequiredViewAsType(source, R.id.tv_sync_device_time, "field 'tvSyncDevTime'", TextView.class);
    // Back, sync, ensure and zone are bound to click methods only; no activity field receives
    // them.
    view = Utils.findRequiredView(source, R.id.velravik_socket_title_back, "method 'onClickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.velravik_setting_sync_phone_rl, "method 'onClickSync'");
    syncView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSync();
      }
    });
    view = Utils.findRequiredView(source, R.id.velravik_socket_title_ensure, "method 'onClickEnsure'");
    ensureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEnsure();
      }
    });
    view = Utils.findRequiredView(source, R.id.velravik_setting_time_zone_rl, "method 'onClickDeviceTimeZone'");
    zoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDeviceTimeZone();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeTv = null;
    target.zoneTv = null;
    target.selectSeasonRl = null;
    target.deviceTimeRl = null;
    target.tvSyncDevTime = null;

    deviceTimeView.setOnClickListener(null);
    deviceTimeView = null;
    backView.setOnClickListener(null);
    backView = null;
    syncView.setOnClickListener(null);
    syncView = null;
    ensureView.setOnClickListener(null);
    ensureView = null;
    zoneView.setOnClickListener(null);
    zoneView = null;
  }
}
