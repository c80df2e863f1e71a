/*
 * Connects MSdPlanActivity's three labels and four click targets to layout views by id: the
 * start-time row, end-time row, repeat row and title-bar confirm button. Each click is wrapped in
 * a debouncing listener that calls the matching activity method. unbind clears the fields and
 * listeners and may run only once.
 */
package com.melteren.watermeter.family.device.activity.product.camera.setting.sd_manage.sd_plan;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class MSdPlanActivity_ViewBinding implements Unbinder {
  private MSdPlanActivity target;

  private View viewStartTime;
  private View viewEndTime;
  private View viewRepeat;
  private View viewEnsure;

  @UiThread
  public MSdPlanActivity_ViewBinding(MSdPlanActivity target) {
    // Uses the window's decor view as the lookup root, so the activity must have set its content
    // view first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MSdPlanActivity_ViewBinding(final MSdPlanActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has a different type; the
    // quoted text names the field in that error.
    target.startTv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_sd_plan_start_time_tv, "field 'startTv'", TextView.class);
    target.endTv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_sd_plan_end_time_tv, "field 'endTv'", TextView.class);
    target.repeatTv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_sd_plan_repeat_tv, "field 'repeatTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.velravik_setting_sd_plan_start_time_rl, "method 'onClickStartTime'");
    viewStartTime = view;
    // The debouncing wrapper keeps a rapid double tap from opening two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v
      ) {
        target.onClickStartTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.velravik_setting_sd_plan_end_time_rl, "method 'onClickEndTime'");
    viewEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v
      ) {
        target.onClickEndTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.velravik_setting_sd_plan_repeat_rl, "method 'onClickRepeat'");
    viewRepeat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v
      ) {
        target.onClickRepeat();
      }
    });
    // tvRight is the title-bar button that onCreate makes visible as "confirm".
    view = Utils.findRequiredView(source, R.id.tvRight, "method 'onClickEnsure'");
    viewEnsure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v
      ) {
        target.onClickEnsure();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MSdPlanActivity target = this.target;
    // The target is cleared first, so a second call throws instead of unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.startTv = null;
    target.endTv = null;
    target.repeatTv = null;

    // Removing the listeners stops these views from holding the activity after unbinding.
    viewStartTime.setOnClickListener(null);
    viewStartTime = null;
    viewEndTime.setOnClickListener(null);
    viewEndTime = null;
    viewRepeat.setOnClickListener(null);
    viewRepeat = null;
    viewEnsure.setOnClickListener(null);
    viewEnsure = null;
  }
}
