/*
 * Binds the tips activity's six views by id and attaches click listeners to the three mode rows,
 * which forward to onViewClick. unbind clears the fields and detaches those listeners. The
 * one-argument constructor looks up views in the window's decor view.
 */
package com.melteren.watermeter.family.device.activity.product.camera_yingshi;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class CameraDeviceTipsTypeActivity_ViewBinding implements Unbinder {
  private CameraDeviceTipsTypeActivity target;

  /**
   * Row views are kept only so unbind can remove their listeners.
   */
  private View llOneView;
  private View llTwoView;
  private View llThreeView;

  @UiThread
  public CameraDeviceTipsTypeActivity_ViewBinding(CameraDeviceTipsTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraDeviceTipsTypeActivity_ViewBinding(final CameraDeviceTipsTypeActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another type, so the layout must
    // contain every id bound here.
    target.iv_one = Utils.findRequiredViewAsType(source, R.id.iv_one, "field 'iv_one'", ImageView.class);
    target.iv_two = Utils.findRequiredViewAsType(source, R.id.iv_two, "field 'iv_two'", ImageView.class);
    target.iv_three = Utils.findRequiredViewAsType(source, R.id.iv_three, "field 'iv_three'", ImageView.class);
    target.ll_sound = Utils.findRequiredViewAsType(source, R.id.ll_sound, "field 'll_sound'", LinearLayout.class);
    target.ll_light = Utils.findRequiredViewAsType(source, R.id.ll_light, "field 'll_light'", LinearLayout.class);
    target.checkbox_light = Utils.findRequiredViewAsType(source, R.id.checkbox_light, "field 'checkbox_light'", CheckBox.class);
    View view;
    // The rows need only be a View. The label string names the target method in the error raised
    // when the id is missing.
    view = Utils.findRequiredView(source, R.id.ll_one, "method 'onViewClick'");
    llOneView = view;
    // DebouncingOnClickListener ignores further clicks on any such listener until a reset posted
    // to the main thread runs, which filters taps that arrive together.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_two, "method 'onViewClick'");
    llTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_three, "method 'onViewClick'");
    llThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    CameraDeviceTipsTypeActivity target = this.target;
    // Calling unbind twice throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_one = null;
    target.iv_two = null;
    target.iv_three = null;
    target.ll_sound = null;
    target.ll_light = null;
    target.checkbox_light = null;

    // Removing the listeners drops the references to the activity that the anonymous click
    // handlers hold.
    llOneView.setOnClickListener(null);
    llOneView = null;
    llTwoView.setOnClickListener(null);
    llTwoView = null;
    llThreeView.setOnClickListener(null);
    llThreeView = null;
  }
}
