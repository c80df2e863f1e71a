/*
 * Wires the copy and delete rows of BeamCustomButtonsActivity to its onViewClick handler and keeps
 * references to both rows so unbind can detach them. Both constructors must run on the UI thread.
 * unbind may be called only once.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.beam;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class BeamCustomButtonsActivity_ViewBinding implements Unbinder {
  private BeamCustomButtonsActivity target;

  private View copyView;

  private View deleteView;

  @UiThread
  public BeamCustomButtonsActivity_ViewBinding(BeamCustomButtonsActivity target) {
    // With no root view given, the search starts from the window's decor view, so it must run
    // after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeamCustomButtonsActivity_ViewBinding(final BeamCustomButtonsActivity target,
      View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredView fails at once if the layout has no view with this id. The
    // message string names the binding in that error.
    view = Utils.findRequiredView(source, R.id.ll_copy, "method 'onViewClick'");
    copyView = view;
    // DebouncingOnClickListener drops a second click that follows too closely, so a double tap
    // opens the next screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_delete, "method 'onViewClick'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners drops their references to the activity, so the views no longer keep
    // it alive.
    copyView.setOnClickListener(null);
    copyView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
