/*
 * Wires the btn_start view of RCAutoMappingActivity to its onStartConfig method, and detaches that
 * listener in unbind.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class RCAutoMappingActivity_ViewBinding implements Unbinder {
  private RCAutoMappingActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View startConfigView;

  @UiThread
  public RCAutoMappingActivity_ViewBinding(RCAutoMappingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RCAutoMappingActivity_ViewBinding(final RCAutoMappingActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no btn_start view.
    view = Utils.findRequiredView(source, R.id.btn_start, "method 'onStartConfig'");
    startConfigView = view;
    // ButterKnife's DebouncingOnClickListener drops further clicks arriving before the next
    // main-thread frame, so a double tap calls onStartConfig once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onStartConfig(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RCAutoMappingActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listener releases the listener's reference to the activity.
    startConfigView.setOnClickListener(null);
    startConfigView = null;
  }
}
