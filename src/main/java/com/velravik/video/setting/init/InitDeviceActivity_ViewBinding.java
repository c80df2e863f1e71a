/*
 * ButterKnife binder for InitDeviceActivity. It looks up the format row, the channel row and two
 * text views in a root view and stores them in the activity's fields. It also attaches click
 * listeners that forward the format, restart, reset and back rows to the matching activity
 * methods. The four clickable views are kept in fields so unbind can detach their listeners;
 * unbind also clears the activity's view fields and may run only once.
 */
package com.velravik.video.setting.init;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.danaleplusdemo.R;

public class InitDeviceActivity_ViewBinding implements Unbinder {
  private InitDeviceActivity target;

  private View initSdView;

  private View restartView;

  private View resetView;

  private View titleBackView;

  @UiThread
  public InitDeviceActivity_ViewBinding(InitDeviceActivity target) {
    // Without an explicit root, the window's decor view is used for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InitDeviceActivity_ViewBinding(final InitDeviceActivity target, View source) {
    this.target = target;

    View view;
    // The format row is both a field and a click target, so it is found once as a plain View. That
    // View is then cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.velravik_init_sd_rl, "field 'initSdRl' and method 'onClickFormatSd'");
    // castView throws if the view is not a RelativeLayout, and the quoted text names the field in
    // the message.
    target.initSdRl = Utils.castView(view, R.id.velravik_init_sd_rl, "field 'initSdRl'", RelativeLayout.class);
    initSdView = view;
    // The debouncing listener ignores a click that follows another too closely, so a double tap on
    // format sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFormatSd();
      }
    });
    // Views that are only fields, never click targets, are found and type-checked in a single
    // call.
    target.channelRl = Utils.findRequiredViewAsType(source, R.id.velravik_setting_init_channel_rl, "field 'channelRl'", RelativeLayout.class);
    target.mChannnelSelectedTv = Utils.findRequiredViewAsType(source, R.id.init_channel_selected_channel_no_tv, "field 'mChannnelSelectedTv'", TextView.class);
    target.tvFormatSD = Utils.findRequiredViewAsType(source, R.id.tv_format_sd, "field 'tvFormatSD'", TextView.class);
    view = Utils.findRequiredView(source, R.id.velravik_restart_device_rl, "method 'onClickRestart'");
    restartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRestart();
      }
    });
    view = Utils.findRequiredView(source, R.id.velravik_reset_rl, "method 'onClickReset'");
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickReset();
      }
    });
    view = Utils.findRequiredView(source, R.id.velravik_socket_title_back, "method 'onClickBack'");
    titleBackView = view;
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
    InitDeviceActivity target = this.target;
    // After the first unbind the target is null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's references to its views. The listener removals
    // that follow stop each stored clickable view from calling back into the activity.
    target.initSdRl = null;
    target.channelRl = null;
    target.mChannnelSelectedTv = null;
    target.tvFormatSD = null;

    initSdView.setOnClickListener(null);
    initSdView = null;
    restartView.setOnClickListener(null);
    restartView = null;
    resetView.setOnClickListener(null);
    resetView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
