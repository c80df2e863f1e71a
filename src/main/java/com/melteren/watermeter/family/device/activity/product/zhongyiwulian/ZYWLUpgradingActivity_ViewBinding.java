/*
 * Fills the upgrading screen's bound fields with views found by id under a source view, and clears
 * them again on unbind. Each lookup is required, so a missing id or a view of the wrong type fails
 * here during construction rather than later on first use. unbind nulls the same eight fields and
 * may run only once.
 */
package com.melteren.watermeter.family.device.activity.product.zhongyiwulian;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;
import com.melteren.watermeter.customView.CircularProgressView;

public class ZYWLUpgradingActivity_ViewBinding implements Unbinder {
  private ZYWLUpgradingActivity activity;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set.
   */
  @UiThread
  public ZYWLUpgradingActivity_ViewBinding(ZYWLUpgradingActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ZYWLUpgradingActivity_ViewBinding(ZYWLUpgradingActivity activity, View source) {
    this.activity = activity;
    // The description names the field, so a failed lookup's error says which binding broke.
    activity.diver = Utils.findRequiredView(source, R.id.diver, "field 'diver'");
    activity.circularprogress =
        Utils.findRequiredViewAsType(source, R.id.circularprogress, "field 'circularprogress'", CircularProgressView.class);
    activity.ll_upgrade_success =
        Utils.findRequiredViewAsType(source, R.id.ll_upgrade_success, "field 'll_upgrade_success'", LinearLayout.class);
    activity.ll_upgrade_failed =
        Utils.findRequiredViewAsType(source, R.id.ll_upgrade_failed, "field 'll_upgrade_failed'", LinearLayout.class);
    activity.ll_progress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'll_progress'", LinearLayout.class);
    activity.btn_back = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", Button.class);
    activity.btn_back_two = Utils.findRequiredViewAsType(source, R.id.btn_back_two, "field 'btn_back_two'", Button.class);
    activity.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The activity reference is cleared before the fields, so a second call finds null and throws
    // instead of passing silently.
    ZYWLUpgradingActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.diver = null;
    activity.circularprogress = null;
    activity.ll_upgrade_success = null;
    activity.ll_upgrade_failed = null;
    activity.ll_progress = null;
    activity.btn_back = null;
    activity.btn_back_two = null;
    activity.tv_progress = null;
  }
}
