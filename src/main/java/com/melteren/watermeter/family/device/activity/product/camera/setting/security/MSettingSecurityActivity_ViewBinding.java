/*
 * Connects MSettingSecurityActivity's fields to layout views by id: the motion and sound labels,
 * the motion row and the channel label. The motion and sound rows get debouncing click listeners
 * that call onClickMotion and onClickSound. unbind clears every field and listener and may run
 * only once.
 */
package com.melteren.watermeter.family.device.activity.product.camera.setting.security;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class MSettingSecurityActivity_ViewBinding implements Unbinder {
  private MSettingSecurityActivity target;

  private View viewMotion;
  private View viewSound;

  @UiThread
  public MSettingSecurityActivity_ViewBinding(MSettingSecurityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MSettingSecurityActivity_ViewBinding(final MSettingSecurityActivity target, View source) {
    this.target = target;

    View view;
    target.motionTv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_security_motion_tv, "field 'motionTv'", TextView.class);
    // The motion row is both a field and a click target, so one lookup serves both, and castView
    // checks that it is a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.velravik_setting_security_motion_rl, "field 'motionLayout' and method 'onClickMotion'");
    target.motionLayout = Utils.castView(view, R.id.velravik_setting_security_motion_rl, "field 'motionLayout'", RelativeLayout.class);
    viewMotion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v
      ) {
        target.onClickMotion();
      }
    });
    // The channel label is only bound; it has no click handler.
    target.mChannnelSelectedTv = Utils.findRequiredViewAsType(source, R.id.security_channel_selected_channel_no_tv, "field 'mChannnelSelectedTv'", TextView.class);
    target.soundTv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_security_sound_tv, "field 'soundTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.velravik_setting_security_sound_rl, "method 'onClickSound'");
    viewSound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v
      ) {
        target.onClickSound();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MSettingSecurityActivity target = this.target;
    // The target is cleared first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.motionTv = null;
    target.motionLayout = null;
    target.mChannnelSelectedTv = null;
    target.soundTv = null;

    // Removing the listeners stops these views from keeping the activity reachable.
    viewMotion.setOnClickListener(null);
    viewMotion = null;
    viewSound.setOnClickListener(null);
    viewSound = null;
  }
}
