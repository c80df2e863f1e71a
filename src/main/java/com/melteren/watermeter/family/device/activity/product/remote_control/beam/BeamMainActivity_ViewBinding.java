/*
 * Binds clicks on BeamMainActivity's iv_right view to onViewClick and removes the listener on
 * unbind. No activity field is assigned, so only the view reference is kept.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.beam;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class BeamMainActivity_ViewBinding implements Unbinder {
  private BeamMainActivity target;

  private View rightIconView;

  @UiThread
  public BeamMainActivity_ViewBinding(BeamMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeamMainActivity_ViewBinding(final BeamMainActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws when the layout lacks iv_right, and the message names the method that
    // needs it.
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'onViewClick'");
    rightIconView = view;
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
    // A null target marks the binding as released, so a second unbind throws before touching the
    // view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    rightIconView.setOnClickListener(null);
    rightIconView = null;
  }
}
