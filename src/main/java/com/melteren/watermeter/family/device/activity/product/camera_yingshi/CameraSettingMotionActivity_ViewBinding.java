/*
 * Connects the activity's fields and clicks to its layout. The constructor looks up six views by
 * id and stores them in the activity's fields. It then attaches a debouncing click listener to
 * five rows, all of which forward to onViewClick, where they are told apart by view id. The row
 * views are kept so that unbind can detach the listeners. unbind may run only once; it nulls the
 * activity's fields and the row references.
 */
package com.melteren.watermeter.family.device.activity.product.camera_yingshi;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class CameraSettingMotionActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the binding as already released.
   */
  private CameraSettingMotionActivity target;

  /**
   * The row views are kept only so that unbind can remove their listeners.
   */
  private View motionView;

  private View checkTypeView;

  private View checkAreaView;

  private View messageSettingView;

  private View deviceTipsTypeView;

  /**
   * Uses the window's decor view as the root, so ids are searched across the activity's whole
   * layout.
   */
  @UiThread
  public CameraSettingMotionActivity_ViewBinding(CameraSettingMotionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraSettingMotionActivity_ViewBinding(final CameraSettingMotionActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field if the id is missing or the view has a
    // different type.
    target.checkbox_motion = Utils.findRequiredViewAsType(source, R.id.checkbox_motion, "field 'checkbox_motion'", CheckBox.class);
    target.tv_motioncurrentvalue = Utils.findRequiredViewAsType(source, R.id.tv_motioncurrentvalue, "field 'tv_motioncurrentvalue'", TextView.class);
    target.tv_checktype_value = Utils.findRequiredViewAsType(source, R.id.tv_checktype_value, "field 'tv_checktype_value'", TextView.class);
    target.tv_checkarea_value = Utils.findRequiredViewAsType(source, R.id.tv_checkarea_value, "field 'tv_checkarea_value'", TextView.class);
    target.tv_message_tips_value = Utils.findRequiredViewAsType(source, R.id.tv_message_tips_value, "field 'tv_message_tips_value'", TextView.class);
    target.tv_device_tips_value = Utils.findRequiredViewAsType(source, R.id.tv_device_tips_value, "field 'tv_device_tips_value'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_motion, "method 'onViewClick'");
    motionView = view;
    // The debouncing listener drops clicks that arrive while an earlier click is still being
    // handled, so a fast double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_check_type, "method 'onViewClick'");
    checkTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_check_area, "method 'onViewClick'");
    checkAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_message_setting, "method 'onViewClick'");
    messageSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_device_tips_type, "method 'onViewClick'");
    deviceTipsTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraSettingMotionActivity target = this.target;
    // A second unbind throws here instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkbox_motion = null;
    target.tv_motioncurrentvalue = null;
    target.tv_checktype_value = null;
    target.tv_checkarea_value = null;
    target.tv_message_tips_value = null;
    target.tv_device_tips_value = null;

    // Removing each listener drops the reference to target held by the anonymous listener.
    motionView.setOnClickListener(null);
    motionView = null;
    checkTypeView.setOnClickListener(null);
    checkTypeView = null;
    checkAreaView.setOnClickListener(null);
    checkAreaView = null;
    messageSettingView.setOnClickListener(null);
    messageSettingView = null;
    deviceTipsTypeView.setOnClickListener(null);
    deviceTipsTypeView = null;
  }
}
