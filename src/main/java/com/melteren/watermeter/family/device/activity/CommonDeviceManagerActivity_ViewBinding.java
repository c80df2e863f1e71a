/*
 * Stores the rv RecyclerView from the layout in CommonDeviceManagerActivity.rv and clears it again
 * in unbind().
 */
package com.melteren.watermeter.family.device.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class CommonDeviceManagerActivity_ViewBinding implements Unbinder {
  private CommonDeviceManagerActivity target;

  @UiThread
  public CommonDeviceManagerActivity_ViewBinding(CommonDeviceManagerActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonDeviceManagerActivity_ViewBinding(CommonDeviceManagerActivity target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonDeviceManagerActivity target = this.target;
    // A second unbind() throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
  }
}
