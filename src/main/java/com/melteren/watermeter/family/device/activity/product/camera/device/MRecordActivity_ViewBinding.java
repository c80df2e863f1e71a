/*
 * Connects MRecordActivity's view fields to the views in its layout, and clears them again later.
 * Each field is looked up by id and type, and the lookup throws if the view is missing or of
 * another type. unbind may run only once.
 */
package com.melteren.watermeter.family.device.activity.product.camera.device;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velravik.player.SPlayer;
import com.melteren.watermeter.R;

/**
 * 回放界面
 */
public class MRecordActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the once-only guard: it becomes null on unbind.
   */
  private MRecordActivity target;

  @UiThread
  public MRecordActivity_ViewBinding(MRecordActivity target) {
    // Searches the whole window through its decor view, so the layout must already be set, as
    // onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MRecordActivity_ViewBinding(MRecordActivity target, View source) {
    this.target = target;

    // The quoted field name only labels the error raised when this id is missing or has the wrong
    // type.
    target.splayer = Utils.findRequiredViewAsType(source, R.id.splayer, "field 'splayer'", SPlayer.class);
    target.talk = Utils.findRequiredViewAsType(source, R.id.checkbox_speak, "field 'talk'", CheckBox.class);
    target.mVideoRecordView = Utils.findRequiredViewAsType(source, R.id.checkbox_video_record, "field 'mVideoRecordView'", CheckBox.class);
    target.mMuteView = Utils.findRequiredViewAsType(source, R.id.checkbox_mute, "field 'mMuteView'", CheckBox.class);
    target.mMultiView = Utils.findRequiredViewAsType(source, R.id.checkbox_multi, "field 'mMultiView'", CheckBox.class);
    target.mPlayListView = Utils.findRequiredViewAsType(source, R.id.iv_play_list, "field 'mPlayListView'", ImageView.class);
    target.mLiveView = Utils.findRequiredViewAsType(source, R.id.iv_live, "field 'mLiveView'", ImageView.class);
    target.mSpeakLayout = Utils.findRequiredViewAsType(source, R.id.ll_speak, "field 'mSpeakLayout'", LinearLayout.class);
    target.mTimeView = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTimeView'", TextView.class);
    target.mWeekView = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'mWeekView'", TextView.class);
    target.mFullScreenView = Utils.findRequiredViewAsType(source, R.id.iv_full_screen, "field 'mFullScreenView'", ImageView.class);
    target.mActionsLayout = Utils.findRequiredViewAsType(source, R.id.ll_actions, "field 'mActionsLayout'", LinearLayout.class);
    target.mPlayControlLayout = Utils.findRequiredViewAsType(source, R.id.ll_play_control, "field 'mPlayControlLayout'", LinearLayout.class);
    target.mStartTimeView = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mStartTimeView'", TextView.class);
    target.mEndTimeView = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mEndTimeView'", TextView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'mSeekBar'", SeekBar.class);
    target.mPlayImageView = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'mPlayImageView'", ImageView.class);

  }

  @Override
  @CallSuper
  public void unbind() {
    // Takes the target, rejects a second call, then clears the reference before the fields.
    MRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field stops the activity from holding views after unbind.
    target.splayer = null;
    target.talk = null;
    target.mVideoRecordView = null;
    target.mMuteView = null;
    target.mMultiView = null;
    target.mPlayListView = null;
    target.mLiveView = null;
    target.mSpeakLayout = null;
    target.mTimeView = null;
    target.mWeekView = null;
    target.mFullScreenView = null;
    target.mActionsLayout = null;
    target.mPlayControlLayout = null;
    target.mStartTimeView = null;
    target.mEndTimeView = null;
    target.mSeekBar = null;
    target.mPlayImageView = null;

  }
}
