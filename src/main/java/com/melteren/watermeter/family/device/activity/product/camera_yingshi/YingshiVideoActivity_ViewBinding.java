/*
 * Connects the video screen's layout to its activity: it looks up thirteen views, among them the
 * playback controls, the seek bar with its start and end times, a recycler view, the cloud and SD
 * card icons, and an empty-state layout. It assigns each view to the matching activity field. No
 * click listeners are set here. unbind nulls every field and marks the binding as cleared.
 */
package com.melteren.watermeter.family.device.activity.product.camera_yingshi;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class YingshiVideoActivity_ViewBinding implements Unbinder {
  private YingshiVideoActivity target;

  @UiThread
  public YingshiVideoActivity_ViewBinding(YingshiVideoActivity target) {
    // Without an explicit root, views are looked up under the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YingshiVideoActivity_ViewBinding(YingshiVideoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType uses the quoted field name in its error when the ID is missing or the
    // view has the wrong type.
    target.iv_speak = Utils.findRequiredViewAsType(source, R.id.iv_speak, "field 'iv_speak'", ImageView.class);
    target.iv_record_to_sdcard = Utils.findRequiredViewAsType(source, R.id.iv_record_to_sdcard, "field 'iv_record_to_sdcard'", ImageView.class);
    target.iv_mute = Utils.findRequiredViewAsType(source, R.id.iv_mute, "field 'iv_mute'", ImageView.class);
    target.iv_play = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'iv_play'", ImageView.class);
    target.ll_control = Utils.findRequiredViewAsType(source, R.id.ll_control, "field 'll_control'", LinearLayout.class);
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", SeekBar.class);
    target.tv_starttime = Utils.findRequiredViewAsType(source, R.id.tv_starttime, "field 'tv_starttime'", TextView.class);
    target.tv_endtime = Utils.findRequiredViewAsType(source, R.id.tv_endtime, "field 'tv_endtime'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mGotoLiveButton = Utils.findRequiredViewAsType(source, R.id.tv_goto_live, "field 'mGotoLiveButton'", TextView.class);
    target.iv_cloud = Utils.findRequiredViewAsType(source, R.id.iv_cloud, "field 'iv_cloud'", ImageView.class);
    target.iv_sdcard = Utils.findRequiredViewAsType(source, R.id.iv_sdcard, "field 'iv_sdcard'", ImageView.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YingshiVideoActivity target = this.target;
    // A second call throws IllegalStateException, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is cleared here, so the activity holds no view
    // references after unbinding.
    target.iv_speak = null;
    target.iv_record_to_sdcard = null;
    target.iv_mute = null;
    target.iv_play = null;
    target.ll_control = null;
    target.seekbar = null;
    target.tv_starttime = null;
    target.tv_endtime = null;
    target.recyclerView = null;
    target.mGotoLiveButton = null;
    target.iv_cloud = null;
    target.iv_sdcard = null;
    target.ll_empty = null;
  }
}
