/*
 * Connects CommonUpgradingActivity's annotated view fields to views found by id and clears them
 * again. The one-argument constructor searches the activity's decor view. The two-argument one
 * assigns each field from source and fails if a required view is missing or has the wrong type.
 * unbind nulls all those fields and may run only once.
 */
package com.melteren.watermeter.family.device.activity.base;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;
import com.melteren.watermeter.customView.CircularProgressView;

public class CommonUpgradingActivity_ViewBinding implements Unbinder {
  private CommonUpgradingActivity target;

  @UiThread
  public CommonUpgradingActivity_ViewBinding(CommonUpgradingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonUpgradingActivity_ViewBinding(CommonUpgradingActivity target, View source) {
    this.target = target;

    // diver is kept as a plain View, so no type cast is checked; the quoted text names the field
    // in the error raised when the id is absent.
    target.diver = Utils.findRequiredView(source, R.id.diver, "field 'diver'");
    target.circularprogress = Utils.findRequiredViewAsType(source, R.id.circularprogress, "field 'circularprogress'", CircularProgressView.class);
    target.ll_upgrade_success = Utils.findRequiredViewAsType(source, R.id.ll_upgrade_success, "field 'll_upgrade_success'", LinearLayout.class);
    target.ll_upgrade_failed = Utils.findRequiredViewAsType(source, R.id.ll_upgrade_failed, "field 'll_upgrade_failed'", LinearLayout.class);
    target.ll_progress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'll_progress'", LinearLayout.class);
    target.btn_back = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", Button.class);
    target.btn_back_two = Utils.findRequiredViewAsType(source, R.id.btn_back_two, "field 'btn_back_two'", Button.class);
    target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
    target.fl_progress = Utils.findRequiredViewAsType(source, R.id.fl_progress, "field 'fl_progress'", FrameLayout.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonUpgradingActivity target = this.target;
    // A second unbind throws because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the activity's views be released after unbinding.
    target.diver = null;
    target.circularprogress = null;
    target.ll_upgrade_success = null;
    target.ll_upgrade_failed = null;
    target.ll_progress = null;
    target.btn_back = null;
    target.btn_back_two = null;
    target.tv_progress = null;
    target.fl_progress = null;
    target.progressbar = null;
  }
}
