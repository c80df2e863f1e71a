/*
 * Connects BeamABCActivity to its layout. It requires the three image ids to be ImageViews and
 * gives the learn and complete buttons debounced listeners that both call onViewClick. unbind
 * clears those fields and listeners and may run only once.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.beam;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class BeamABCActivity_ViewBinding implements Unbinder {
  private BeamABCActivity target;

  private View learnView;

  private View completeView;

  @UiThread
  public BeamABCActivity_ViewBinding(BeamABCActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeamABCActivity_ViewBinding(final BeamABCActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not an ImageView, naming the field in the
    // message.
    target.mAView = Utils.findRequiredViewAsType(source, R.id.iv_a, "field 'mAView'", ImageView.class);
    target.mBView = Utils.findRequiredViewAsType(source, R.id.iv_b, "field 'mBView'", ImageView.class);
    target.mCView = Utils.findRequiredViewAsType(source, R.id.iv_c, "field 'mCView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_learn, "method 'onViewClick'");
    learnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_complete, "method 'onViewClick'");
    completeView = view;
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
    BeamABCActivity target = this.target;
    // A second unbind finds target null and throws instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAView = null;
    target.mBView = null;
    target.mCView = null;

    learnView.setOnClickListener(null);
    learnView = null;
    completeView.setOnClickListener(null);
    completeView = null;
  }
}
