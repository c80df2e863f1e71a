/*
 * Binds nine view fields of MVideoActivity, namely the player and its checkbox, image and text
 * controls, to their layout ids, and clears them again on unbind. It follows the same rules as the
 * binding for MVideoActivityTwo: the decor view is the search root for the one-argument
 * constructor, a missing or mistyped view throws at bind time, and unbind works only once.
 */
package com.melteren.watermeter.family.device.activity.product.camera.device;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velravik.player.SPlayer;
import com.melteren.watermeter.R;

public class MVideoActivity_ViewBinding implements Unbinder {
    private MVideoActivity target;

    @UiThread
    public MVideoActivity_ViewBinding(MVideoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MVideoActivity_ViewBinding(MVideoActivity target, View source) {
        this.target = target;

        // Fields are assigned directly, so each bound field of MVideoActivity must be visible
        // within this package and cannot be private.
        target.splayer = Utils.findRequiredViewAsType(source, R.id.splayer, "field 'splayer'", SPlayer.class);
        target.mSpeakView = Utils.findRequiredViewAsType(source, R.id.checkbox_speak, "field 'mSpeakView'", CheckBox.class);
        target.mVideoRecordView = Utils.findRequiredViewAsType(source, R.id.checkbox_video_record, "field 'mVideoRecordView'", CheckBox.class);
        target.mMuteView = Utils.findRequiredViewAsType(source, R.id.checkbox_mute, "field 'mMuteView'", CheckBox.class);
        target.mMultiView = Utils.findRequiredViewAsType(source, R.id.checkbox_multi, "field 'mMultiView'", CheckBox.class);
        target.mPlayListView = Utils.findRequiredViewAsType(source, R.id.iv_play_list, "field 'mPlayListView'", ImageView.class);
        target.mTimeView = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTimeView'", TextView.class);
        target.mWeekView = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'mWeekView'", TextView.class);
        target.mFullScreenView = Utils.findRequiredViewAsType(source, R.id.iv_full_screen, "field 'mFullScreenView'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MVideoActivity target = this.target;
        // Guards against a repeated unbind; the target reference is dropped first, then each field
        // is nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.splayer = null;
        target.mSpeakView = null;
        target.mVideoRecordView = null;
        target.mMuteView = null;
        target.mMultiView = null;
        target.mPlayListView = null;
        target.mTimeView = null;
        target.mWeekView = null;
        target.mFullScreenView = null;
    }
}
