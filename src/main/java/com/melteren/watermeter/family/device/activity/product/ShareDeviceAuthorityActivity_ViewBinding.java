/*
 * Connects ShareDeviceAuthorityActivity's @BindView fields to views in a layout, and routes clicks
 * on the Finished button and the five permission rows to its onClick; unbind reverses both. The
 * constructor looks up each view, wraps onClick in a debouncing listener and keeps each clicked
 * view in a field, so that unbind can later detach the listener and release the view.
 */
package com.melteren.watermeter.family.device.activity.product;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class ShareDeviceAuthorityActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. Null means the bindings have already been
   * released.
   */
  private ShareDeviceAuthorityActivity target;

  /**
   * Clicked views are kept only so unbind can remove their listeners. Each field is assigned right
   * after the matching lookup below.
   */
  private View view2131297875;

  private View view2131297126;

  private View view2131297074;

  private View view2131297107;

  private View view2131297001;

  private View view2131297078;

  @UiThread
  public ShareDeviceAuthorityActivity_ViewBinding(ShareDeviceAuthorityActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set; the activity calls setContentView before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareDeviceAuthorityActivity_ViewBinding(final ShareDeviceAuthorityActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when source has no view with the id, and the quoted text names the
    // field in that error. Layout ids and fields must therefore match.
    target.diver = Utils.findRequiredView(source, R.id.diver, "field 'diver'");
    target.iv_video = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'iv_video'", ImageView.class);
    target.iv_playback = Utils.findRequiredViewAsType(source, R.id.iv_playback, "field 'iv_playback'", ImageView.class);
    target.iv_speak = Utils.findRequiredViewAsType(source, R.id.iv_speak, "field 'iv_speak'", ImageView.class);
    target.iv_alarm_push = Utils.findRequiredViewAsType(source, R.id.iv_alarm_push, "field 'iv_alarm_push'", ImageView.class);
    target.iv_ptz = Utils.findRequiredViewAsType(source, R.id.iv_ptz, "field 'iv_ptz'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvRight, "method 'onClick'");
    view2131297875 = view;
    // DebouncingOnClickListener drops a click that closely follows an earlier one, so a quick
    // double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The video row is wired to onClick as well, though onClick has no case for its id.
    view = Utils.findRequiredView(source, R.id.ll_video, "method 'onClick'");
    view2131297126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_playback, "method 'onClick'");
    view2131297074 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_speak, "method 'onClick'");
    view2131297107 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_alarm_push, "method 'onClick'");
    view2131297001 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ptz, "method 'onClick'");
    view2131297078 = view;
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
    ShareDeviceAuthorityActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.diver = null;
    target.iv_video = null;
    target.iv_playback = null;
    target.iv_speak = null;
    target.iv_alarm_push = null;
    target.iv_ptz = null;

    // Removing the listeners drops the anonymous classes that hold the final target, so the views
    // no longer reference the activity.
    view2131297875.setOnClickListener(null);
    view2131297875 = null;
    view2131297126.setOnClickListener(null);
    view2131297126 = null;
    view2131297074.setOnClickListener(null);
    view2131297074 = null;
    view2131297107.setOnClickListener(null);
    view2131297107 = null;
    view2131297001.setOnClickListener(null);
    view2131297001 = null;
    view2131297078.setOnClickListener(null);
    view2131297078 = null;
  }
}
