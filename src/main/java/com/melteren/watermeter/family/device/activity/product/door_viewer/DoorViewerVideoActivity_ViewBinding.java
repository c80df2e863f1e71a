/*
 * Binds the activity's nine view fields to their layout views by id and clears them again on
 * unbind, through ButterKnife. The one-argument constructor searches the window's decor view.
 * Utils.findRequiredViewAsType throws if a view is missing or has another type, and names the
 * field in its message.
 */
package com.melteren.watermeter.family.device.activity.product.door_viewer;

import android.view.SurfaceView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class DoorViewerVideoActivity_ViewBinding implements Unbinder {
    private DoorViewerVideoActivity target;

    @UiThread
    public DoorViewerVideoActivity_ViewBinding(DoorViewerVideoActivity target) {
        // The decor view covers the whole window, so every id set by setContentView can be found
        // from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DoorViewerVideoActivity_ViewBinding(DoorViewerVideoActivity target, View source) {
        this.target = target;

        target.mSpeakView = Utils.findRequiredViewAsType(source, R.id.checkbox_speak, "field 'mSpeakView'", CheckBox.class);
        target.mVideoRecordView = Utils.findRequiredViewAsType(source, R.id.checkbox_video_record, "field 'mVideoRecordView'", CheckBox.class);
        target.mMuteView = Utils.findRequiredViewAsType(source, R.id.checkbox_mute, "field 'mMuteView'", CheckBox.class);
        target.mMultiView = Utils.findRequiredViewAsType(source, R.id.checkbox_multi, "field 'mMultiView'", CheckBox.class);
        target.mPlayListView = Utils.findRequiredViewAsType(source, R.id.iv_play_list, "field 'mPlayListView'", ImageView.class);
        target.mTimeView = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTimeView'", TextView.class);
        target.mWeekView = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'mWeekView'", TextView.class);
        target.mFullScreenView = Utils.findRequiredViewAsType(source, R.id.iv_full_screen, "field 'mFullScreenView'", ImageView.class);
        target.sfv_play = Utils.findRequiredViewAsType(source, R.id.sfv_play, "field 'sfv_play'", SurfaceView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DoorViewerVideoActivity target = this.target;
        // Clearing the target first means unbind works once, and a second call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field is nulled, so any later access to these views finds null.
        target.mSpeakView = null;
        target.mVideoRecordView = null;
        target.mMuteView = null;
        target.mMultiView = null;
        target.mPlayListView = null;
        target.mTimeView = null;
        target.mWeekView = null;
        target.mFullScreenView = null;
        target.sfv_play = null;
    }
}
