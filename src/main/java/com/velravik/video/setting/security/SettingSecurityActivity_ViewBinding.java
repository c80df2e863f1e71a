/*
 * Wires SettingSecurityActivity to its layout in the ButterKnife manner. The constructor finds the
 * four annotated views, stores them on the activity, and attaches debouncing click listeners that
 * call onClickBack, onClickMotion and onClickSound. The clickable views are kept in fields so that
 * unbind can detach their listeners. unbind clears the activity fields and listeners once, and a
 * second call throws.
 */
package com.velravik.video.setting.security;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.danaleplusdemo.R;

public class SettingSecurityActivity_ViewBinding implements Unbinder {
  private SettingSecurityActivity target;

  private View backView;

  private View motionView;

  private View soundView;

  @UiThread
  public SettingSecurityActivity_ViewBinding(SettingSecurityActivity target) {
    // The one-argument form searches from the activity window's decor view as its root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingSecurityActivity_ViewBinding(final SettingSecurityActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent or the view has another type; the quoted
    // text names the field in that failure.
    target.motionTv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_security_motion_tv, "field 'motionTv'", TextView.class);
    target.channelRl = Utils.findRequiredViewAsType(source, R.id.velravik_setting_security_channel_rl, "field 'channelRl'", RelativeLayout.class);
    target.mChannnelSelectedTv = Utils.findRequiredViewAsType(source, R.id.security_channel_selected_channel_no_tv, "field 'mChannnelSelectedTv'", TextView.class);
    target.soundTv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_security_sound_tv, "field 'soundTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.velravik_socket_title_back, "method 'onClickBack'");
    backView = view;
    // DebouncingOnClickListener filters rapid repeat taps, so a quick double tap does not open two
    // dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.velravik_setting_security_motion_rl, "method 'onClickMotion'");
    motionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMotion();
      }
    });
    view = Utils.findRequiredView(source, R.id.velravik_setting_security_sound_rl, "method 'onClickSound'");
    soundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSound();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingSecurityActivity target = this.target;
    // Nulling target first makes a second unbind fail here instead of touching fields that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.motionTv = null;
    target.channelRl = null;
    target.mChannnelSelectedTv = null;
    target.soundTv = null;

    // Detaching the listeners drops their references to the activity held by the views.
    backView.setOnClickListener(null);
    backView = null;
    motionView.setOnClickListener(null);
    motionView = null;
    soundView.setOnClickListener(null);
    soundView = null;
  }
}
