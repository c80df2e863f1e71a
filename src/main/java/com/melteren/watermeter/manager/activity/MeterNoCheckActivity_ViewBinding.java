/*
 * Binds MeterNoCheckActivity's list, pull-to-refresh layout and guide overlay views to its fields,
 * and sends clicks on the right title image to onRightImageClicked. Only imgRight is kept in a
 * field of its own, because it alone carries a listener that unbind() must remove. unbind() clears
 * every bound field and throws if called a second time.
 */
package com.melteren.watermeter.manager.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class MeterNoCheckActivity_ViewBinding implements Unbinder {
  private MeterNoCheckActivity target;

  private View imgRightView;

  @UiThread
  public MeterNoCheckActivity_ViewBinding(MeterNoCheckActivity target) {
    // Searches from the activity window's decor view, so views anywhere in the window can be
    // bound.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeterNoCheckActivity_ViewBinding(final MeterNoCheckActivity target, View source) {
    this.target = target;

    View view;
    target.rvScan = Utils.findRequiredViewAsType(source, R.id.rvScan, "field 'rvScan'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    // mask_layout is bound as a plain View with no cast, matching the field's View type.
    target.maskLayout = Utils.findRequiredView(source, R.id.mask_layout, "field 'maskLayout'");
    target.maskCheckButton = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'maskCheckButton'", TextView.class);
    target.maskDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'maskDescription'", TextView.class);
    target.maskNextButton = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'maskNextButton'", TextView.class);
    // imgRight is looked up only for its click method and has no activity field, yet it must exist
    // under the root or binding fails.
    view = Utils.findRequiredView(source, R.id.imgRight, "method 'onRightImageClicked'");
    imgRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightImageClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MeterNoCheckActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later call fail at the check above.
    this.target = null;

    target.rvScan = null;
    target.swipeRefresh = null;
    target.maskLayout = null;
    target.maskCheckButton = null;
    target.maskDescription = null;
    target.maskNextButton = null;

    // The listener is removed before the reference is dropped, so the view no longer calls back
    // into the activity.
    imgRightView.setOnClickListener(null);
    imgRightView = null;
  }
}
