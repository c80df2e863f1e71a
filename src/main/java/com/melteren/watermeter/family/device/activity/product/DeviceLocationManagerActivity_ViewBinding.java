/*
 * Connects DeviceLocationManagerActivity to its layout. The constructor looks up rvRoomList and
 * the two title text views in source, throwing if any is absent. It routes both clicks to the
 * activity's onClick through debouncing listeners. unbind undoes this once by clearing the field
 * and detaching both listeners, and a second call throws.
 */
package com.melteren.watermeter.family.device.activity.product;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class DeviceLocationManagerActivity_ViewBinding implements Unbinder {
  private DeviceLocationManagerActivity target;

  private View tvLeftView;

  private View tvRightView;

  @UiThread
  public DeviceLocationManagerActivity_ViewBinding(DeviceLocationManagerActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceLocationManagerActivity_ViewBinding(final DeviceLocationManagerActivity target,
      View source) {
    this.target = target;

    View view;
    target.rvRoomList = Utils.findRequiredViewAsType(source, R.id.rvRoomList, "field 'rvRoomList'", RecyclerView.class);
    // Both buttons share one handler, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.tvLeft, "method 'onClick'");
    tvLeftView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, which
    // stops a quick double tap from running onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRight, "method 'onClick'");
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceLocationManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind hit the exception above.
    this.target = null;

    target.rvRoomList = null;

    // Detaching the listeners drops their references to the activity.
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
