/*
 * Binds an AddTipsPlanActivity to its layout. It stores the three plan text views in the activity
 * and routes four clickable views to the activity's start-time, end-time, repeat and confirm
 * handlers. The clickable views are kept here so unbind can detach their listeners.
 */
package com.melteren.watermeter.family.device.activity.product.camera_yingshi;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class AddTipsPlanActivity_ViewBinding implements Unbinder {
  private AddTipsPlanActivity target;

  /**
   * These are held only so unbind can remove their click listeners.
   */
  private View startTimeView;

  private View endTimeView;

  private View repeatView;

  private View ensureView;

  @UiThread
  public AddTipsPlanActivity_ViewBinding(AddTipsPlanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddTipsPlanActivity_ViewBinding(final AddTipsPlanActivity target, View source) {
    this.target = target;

    View view;
    target.startTv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_sd_plan_start_time_tv, "field 'startTv'", TextView.class);
    target.endTv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_sd_plan_end_time_tv, "field 'endTv'", TextView.class);
    target.repeatTv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_sd_plan_repeat_tv, "field 'repeatTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.velravik_setting_sd_plan_start_time_rl, "method 'onClickStartTime'");
    startTimeView = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so one quick double tap opens a
    // single picker or sends a single submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickStartTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.velravik_setting_sd_plan_end_time_rl, "method 'onClickEndTime'");
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEndTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.velravik_setting_sd_plan_repeat_rl, "method 'onClickRepeat'");
    repeatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRepeat();
      }
    });
    // The confirm action is the title bar's right-hand text view, which onCreate makes visible.
    view = Utils.findRequiredView(source, R.id.tvRight, "method 'onClickEnsure'");
    ensureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEnsure();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddTipsPlanActivity target = this.target;
    // A second call fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.startTv = null;
    target.endTv = null;
    target.repeatTv = null;

    // Removing the listeners drops their references to the activity, so the views no longer hold
    // it after unbind.
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
    repeatView.setOnClickListener(null);
    repeatView = null;
    ensureView.setOnClickListener(null);
    ensureView = null;
  }
}
