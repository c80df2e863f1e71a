/*
 * Looks up the five option rows of the feature select layout and sends their clicks to
 * onViewClicked through debouncing listeners. Each view is kept in a field so that unbind can
 * detach its listener and drop the reference.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class RCFeatureSelectActivity_ViewBinding implements Unbinder {
  private RCFeatureSelectActivity target;

  private View viewSearchByKey;

  private View viewSearchByDeviceType;

  private View viewAutoMapping;

  private View viewManualLearn;

  private View viewGatherTool;

  @UiThread
  public RCFeatureSelectActivity_ViewBinding(RCFeatureSelectActivity target) {
    // Uses the window's decor view as the root for all five lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RCFeatureSelectActivity_ViewBinding(final RCFeatureSelectActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing from the layout, so a missing row fails binding at
    // once instead of later.
    view = Utils.findRequiredView(source, R.id.ll_search_by_key, "method 'onViewClicked'");
    viewSearchByKey = view;
    // A debouncing listener ignores a second click that arrives too soon after the first, so a
    // double tap does not open the target screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search_by_device_type, "method 'onViewClicked'");
    viewSearchByDeviceType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_auto_mapping, "method 'onViewClicked'");
    viewAutoMapping = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_manual_learn, "method 'onViewClicked'");
    viewManualLearn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gather_tool, "method 'onViewClicked'");
    viewGatherTool = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first means a second unbind throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Every listener is removed before its field is nulled, so the views no longer call back into
    // the activity after unbinding.
    viewSearchByKey.setOnClickListener(null);
    viewSearchByKey = null;
    viewSearchByDeviceType.setOnClickListener(null);
    viewSearchByDeviceType = null;
    viewAutoMapping.setOnClickListener(null);
    viewAutoMapping = null;
    viewManualLearn.setOnClickListener(null);
    viewManualLearn = null;
    viewGatherTool.setOnClickListener(null);
    viewGatherTool = null;
  }
}
