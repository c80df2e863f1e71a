/*
 * Looks up nine required views under a root view by id and stores them in the fields of an
 * MVideoBoguanActivity. unbind clears those fields again and refuses to run twice.
 */
package com.melteren.watermeter.family.device.activity.product.camera_boguan;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class MVideoBoguanActivity_ViewBinding implements Unbinder {
  private MVideoBoguanActivity activity;

  @UiThread
  public MVideoBoguanActivity_ViewBinding(MVideoBoguanActivity activity) {
    // With no root given, the window's decor view is used, so every id below must exist somewhere
    // in the activity's inflated layout.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public MVideoBoguanActivity_ViewBinding(MVideoBoguanActivity activity, View root) {
    this.activity = activity;
    // Throws if the id is missing or the view is not a CheckBox. The quoted text names the field
    // in that error message.
    activity.mSpeakView = Utils.findRequiredViewAsType(root, R.id.checkbox_speak, "field 'mSpeakView'", CheckBox.class);
    activity.mVideoRecordView = Utils.findRequiredViewAsType(root, R.id.checkbox_video_record, "field 'mVideoRecordView'", CheckBox.class);
    activity.mMuteView = Utils.findRequiredViewAsType(root, R.id.checkbox_mute, "field 'mMuteView'", CheckBox.class);
    activity.mMultiView = Utils.findRequiredViewAsType(root, R.id.checkbox_multi, "field 'mMultiView'", CheckBox.class);
    activity.mPlayListView = Utils.findRequiredViewAsType(root, R.id.iv_play_list, "field 'mPlayListView'", ImageView.class);
    activity.mTimeView = Utils.findRequiredViewAsType(root, R.id.tv_time, "field 'mTimeView'", TextView.class);
    activity.mWeekView = Utils.findRequiredViewAsType(root, R.id.tv_week, "field 'mWeekView'", TextView.class);
    activity.mFullScreenView = Utils.findRequiredViewAsType(root, R.id.iv_full_screen, "field 'mFullScreenView'", ImageView.class);
    // The FrameLayout used as the video surface container.
    activity.mScreenView = Utils.findRequiredViewAsType(root, R.id.fl_video_view, "field 'mScreenView'", FrameLayout.class);
  }

  /**
   * Cleared fields let the views be collected after the activity's views are gone.
   */
  @Override
  @CallSuper
  public void unbind() {
    MVideoBoguanActivity activity = this.activity;
    if (activity == null) {
      // A second unbind finds the activity reference already null and fails here instead of
      // silently doing nothing.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.mSpeakView = null;
    activity.mVideoRecordView = null;
    activity.mMuteView = null;
    activity.mMultiView = null;
    activity.mPlayListView = null;
    activity.mTimeView = null;
    activity.mWeekView = null;
    activity.mFullScreenView = null;
    activity.mScreenView = null;
  }
}
