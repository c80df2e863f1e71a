/*
 * Connects FamilyManagerActivity's view fields to views found under a root view and routes clicks
 * on imgRight to its onClick, undoing both on unbind.
 */
package com.melteren.watermeter.family.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class FamilyManagerActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind then throws.
   */
  private FamilyManagerActivity target;

  private View imgRightView;

  @UiThread
  public FamilyManagerActivity_ViewBinding(FamilyManagerActivity target) {
    // Uses the window's decor view as root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FamilyManagerActivity_ViewBinding(final FamilyManagerActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks imgRight; the message names both the field and the click method.
    view = Utils.findRequiredView(source, R.id.imgRight, "field 'imgRight' and method 'onClick'");
    target.imgRight = Utils.castView(view, R.id.imgRight, "field 'imgRight'", ImageView.class);
    imgRightView = view;
    // The debouncing listener drops a click that follows another too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvFamilyName = Utils.findRequiredViewAsType(source, R.id.tvFamilyName, "field 'tvFamilyName'", TextView.class);
    target.rvRoomList = Utils.findRequiredViewAsType(source, R.id.rvRoomList, "field 'rvRoomList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgRight = null;
    target.tvFamilyName = null;
    target.rvRoomList = null;

    // Removing the listener drops the view's reference to the activity.
    imgRightView.setOnClickListener(null);
    imgRightView = null;
  }
}
