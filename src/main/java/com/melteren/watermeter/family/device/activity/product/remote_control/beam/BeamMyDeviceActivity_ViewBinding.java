/*
 * Connects BeamMyDeviceActivity to its layout. It finds rvDeviceList and ll_add under a root view,
 * stores them in the activity's fields, and sends debounced clicks on ll_add to onViewClick;
 * unbind reverses this.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.beam;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class BeamMyDeviceActivity_ViewBinding implements Unbinder {
  private BeamMyDeviceActivity target;

  private View viewAdd;

  @UiThread
  public BeamMyDeviceActivity_ViewBinding(BeamMyDeviceActivity target) {
    // With no root given, lookups start from the window's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeamMyDeviceActivity_ViewBinding(final BeamMyDeviceActivity target, View source) {
    this.target = target;

    View view;
    target.rvDeviceList = Utils.findRequiredViewAsType(source, R.id.rvDeviceList, "field 'rvDeviceList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_add, "field 'mAddLayout' and method 'onViewClick'");
    target.mAddLayout = Utils.castView(view, R.id.ll_add, "field 'mAddLayout'", LinearLayout.class);
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BeamMyDeviceActivity target = this.target;
    // A second unbind throws, since target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDeviceList = null;
    target.mAddLayout = null;

    // Removing the listener drops the view's reference to the activity.
    viewAdd.setOnClickListener(null);
    viewAdd = null;
  }
}
