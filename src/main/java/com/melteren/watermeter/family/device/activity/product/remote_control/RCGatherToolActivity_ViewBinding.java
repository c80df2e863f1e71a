/*
 * Binds RCGatherToolActivity's views in the ButterKnife style: it looks up rvList and attaches a
 * click listener on btn_save that forwards to onClicked, and unbind releases both.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

/**
 * {@link RCGatherToolActivity}的ViewBinding
 *  */
public class RCGatherToolActivity_ViewBinding implements Unbinder {
  private RCGatherToolActivity activity;

  private View saveButtonView;

  @UiThread
  public RCGatherToolActivity_ViewBinding(RCGatherToolActivity activity) {
    // Uses the window's decor view as the root for all view lookups.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public RCGatherToolActivity_ViewBinding(final RCGatherToolActivity target,View source) {
    this.activity = target;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);

    saveButtonView = Utils.findRequiredView(source, R.id.btn_save, "method 'onClicked'");
    // DebouncingOnClickListener collapses rapid repeated taps into one call to onClicked.
    saveButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RCGatherToolActivity target = this.activity;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;
    target.rvList = null;
    this.saveButtonView.setOnClickListener(null);
    this.saveButtonView = null;
  }
}
