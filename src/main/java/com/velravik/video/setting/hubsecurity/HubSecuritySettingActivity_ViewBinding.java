/*
 * ButterKnife binder for HubSecuritySettingActivity. It finds the mode toggle and the two
 * clickable rows in a root view, stores the toggle in the activity's field, and routes clicks on
 * the back and alarm rows to onClickBack and onClickHubAlarm. unbind undoes all of this and may
 * run only once.
 */
package com.velravik.video.setting.hubsecurity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.danaleplusdemo.R;
import com.galvotra.toggle.SmoothToggleButton;

public class HubSecuritySettingActivity_ViewBinding implements Unbinder {
  private HubSecuritySettingActivity target;

  private View titleBackView;

  private View alarmView;

  @UiThread
  public HubSecuritySettingActivity_ViewBinding(HubSecuritySettingActivity target) {
    // Without an explicit root, the window's decor view is used for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HubSecuritySettingActivity_ViewBinding(final HubSecuritySettingActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or not a SmoothToggleButton; the quoted text names the member in
    // the error message.
    target.securityStb = Utils.findRequiredViewAsType(source, R.id.hub_security_mode_stb, "field 'securityStb'", SmoothToggleButton.class);
    view = Utils.findRequiredView(source, R.id.hub_security_title_back, "method 'onClickBack'");
    titleBackView = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a quick
    // double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.hub_security_alarm_rl, "method 'onClickHubAlarm'");
    alarmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHubAlarm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HubSecuritySettingActivity target = this.target;
    // After the first unbind the target is null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.securityStb = null;

    // Listeners are removed so the rows stop referring to the activity.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    alarmView.setOnClickListener(null);
    alarmView = null;
  }
}
