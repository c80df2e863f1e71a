/*
 * Binds the added-device screen's views by id into its fields and wires the name label and finish
 * button to onViewClicked. It uses debounced listeners, so rapid repeat taps are dropped. unbind
 * reverses all of it: fields are nulled and listeners removed, and a second call throws.
 */
package com.melteren.watermeter.family.device.activity.product.adddevice;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;
import com.melteren.watermeter.customView.WarpLinearLayout;

public class AddedDeviceFragment_ViewBinding implements Unbinder {
  private AddedDeviceFragment target;

  private View viewDeviceName;

  private View viewFinished;

  /**
   * Each required lookup throws if the id is missing or of the wrong type, using the given
   * description in the message.
   */
  @UiThread
  public AddedDeviceFragment_ViewBinding(final AddedDeviceFragment target, View source) {
    this.target = target;

    View view;
    target.mRoomLayout = Utils.findRequiredViewAsType(source, R.id.ll_room_layout, "field 'mRoomLayout'", WarpLinearLayout.class);
    // The name label is needed both as a field and as a click source, so it is looked up once and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_device_name, "field 'tv_device_name' and method 'onViewClicked'");
    target.tv_device_name = Utils.castView(view, R.id.tv_device_name, "field 'tv_device_name'", TextView.class);
    viewDeviceName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
    target.vg_play_window = Utils.findRequiredViewAsType(source, R.id.vg_play_window, "field 'vg_play_window'", RelativeLayout.class);
    target.mRealPlayLoadingRl = Utils.findRequiredViewAsType(source, R.id.realplay_loading_rl, "field 'mRealPlayLoadingRl'", RelativeLayout.class);
    target.mRealPlayTipTv = Utils.findRequiredViewAsType(source, R.id.realplay_tip_tv, "field 'mRealPlayTipTv'", TextView.class);
    target.mRealPlayPlayLoading = Utils.findRequiredViewAsType(source, R.id.realplay_loading, "field 'mRealPlayPlayLoading'", TextView.class);
    target.mRealPlayPlayIv = Utils.findRequiredViewAsType(source, R.id.realplay_play_iv, "field 'mRealPlayPlayIv'", ImageView.class);
    // The finish button has no field; it is kept only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.btn_finished, "method 'onViewClicked'");
    viewFinished = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears target first, so any later call throws instead of nulling fields twice; then releases
   * every view and listener.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddedDeviceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoomLayout = null;
    target.tv_device_name = null;
    target.iv_logo = null;
    target.vg_play_window = null;
    target.mRealPlayLoadingRl = null;
    target.mRealPlayTipTv = null;
    target.mRealPlayPlayLoading = null;
    target.mRealPlayPlayIv = null;

    viewDeviceName.setOnClickListener(null);
    viewDeviceName = null;
    viewFinished.setOnClickListener(null);
    viewFinished = null;
  }
}
