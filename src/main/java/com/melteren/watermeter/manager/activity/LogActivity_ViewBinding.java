/*
 * Attaches debouncing click listeners to LogActivity's start-time, end-time and operator views,
 * each forwarding to the activity's onClick. It keeps those views only so unbind can remove the
 * listeners, and a second unbind throws IllegalStateException.
 */
package com.melteren.watermeter.manager.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class LogActivity_ViewBinding implements Unbinder {
  private LogActivity target;

  private View viewTvStartTime;

  private View viewTvEndTime;

  private View viewTvOperator;

  @UiThread
  public LogActivity_ViewBinding(LogActivity target) {
    // Uses the window's decor view as the root when no source view is passed.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target is final so the anonymous listeners can capture it.
   */
  @UiThread
  public LogActivity_ViewBinding(final LogActivity target, View source) {
    this.target = target;

    View view;
    // The view must exist in the layout; only its click is bound, not a field.
    view = Utils.findRequiredView(source, R.id.tvStartTime, "method 'onClick'");
    viewTvStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEndTime, "method 'onClick'");
    viewTvEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOperator, "method 'onClick'");
    viewTvOperator = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Unlike the other bindings, this one sets no fields on the activity, so unbind only clears
    // the guard and the three listeners.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewTvStartTime.setOnClickListener(null);
    viewTvStartTime = null;
    viewTvEndTime.setOnClickListener(null);
    viewTvEndTime = null;
    viewTvOperator.setOnClickListener(null);
    viewTvOperator = null;
  }
}
