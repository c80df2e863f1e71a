/*
 * Finds the five option rows of the feature-select layout and casts the auto-mapping row into the
 * activity's field. Each row gets a debouncing listener that forwards to onViewClicked. unbind
 * clears the field and every listener, and throws if it is called a second time.
 */
package com.melteren.watermeter.family.device.activity.product.smart_rc;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class SmartRCFeatureSelectActivity_ViewBinding implements Unbinder {
  private SmartRCFeatureSelectActivity target;

  /**
   * Each row is kept in its own field so that unbind can remove its listener.
   */
  private View autoMappingView;

  private View searchByKeyView;

  private View searchByDeviceTypeView;

  private View manualLearnView;

  private View gatherToolView;

  @UiThread
  public SmartRCFeatureSelectActivity_ViewBinding(SmartRCFeatureSelectActivity target) {
    // The decor view is the root that all five lookups search under.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmartRCFeatureSelectActivity_ViewBinding(final SmartRCFeatureSelectActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout. castView then checks that the
    // row really is a LinearLayout before assigning it to the field.
    view = Utils.findRequiredView(source, R.id.ll_auto_mapping, "field 'mAutoMapingLayout' and method 'onViewClicked'");
    target.mAutoMapingLayout = Utils.castView(view, R.id.ll_auto_mapping, "field 'mAutoMapingLayout'", LinearLayout.class);
    autoMappingView = view;
    // All five rows share onViewClicked, which tells them apart by view id. Debouncing drops
    // clicks that come in rapid succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search_by_key, "method 'onViewClicked'");
    searchByKeyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search_by_device_type, "method 'onViewClicked'");
    searchByDeviceTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_manual_learn, "method 'onViewClicked'");
    manualLearnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gather_tool, "method 'onViewClicked'");
    gatherToolView = view;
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
    // A local copy lets this.target be nulled first, so a repeated call fails fast, while the
    // activity's field can still be cleared through the copy.
    SmartRCFeatureSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAutoMapingLayout = null;

    // Detaching each listener stops the rows from keeping a reference to the activity.
    autoMappingView.setOnClickListener(null);
    autoMappingView = null;
    searchByKeyView.setOnClickListener(null);
    searchByKeyView = null;
    searchByDeviceTypeView.setOnClickListener(null);
    searchByDeviceTypeView = null;
    manualLearnView.setOnClickListener(null);
    manualLearnView = null;
    gatherToolView.setOnClickListener(null);
    gatherToolView = null;
  }
}
