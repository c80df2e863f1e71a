/*
 * Butter Knife binding for SwitchTaskActivity that attaches debouncing click listeners to the open
 * and close buttons, both calling the activity's onClick. unbind detaches them exactly once.
 */
package com.melteren.watermeter.family.Intelligence.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class SwitchTaskActivity_ViewBinding implements Unbinder {
  private SwitchTaskActivity target;

  private View viewTvTaskOpen;

  private View viewTvTaskClose;

  @UiThread
  public SwitchTaskActivity_ViewBinding(SwitchTaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SwitchTaskActivity_ViewBinding(final SwitchTaskActivity target, View source) {
    this.target = target;

    View view;
    // Neither button is bound to a field; the views are stored only so unbind can remove their
    // listeners.
    view = Utils.findRequiredView(source, R.id.tvTaskOpen, "method 'onClick'");
    viewTvTaskOpen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTaskClose, "method 'onClick'");
    viewTvTaskClose = view;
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
    SwitchTaskActivity target = this.target;
    // Throws if bindings were already cleared, so unbind runs at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing listeners drops each view's reference to the activity.
    viewTvTaskOpen.setOnClickListener(null);
    viewTvTaskOpen = null;
    viewTvTaskClose.setOnClickListener(null);
    viewTvTaskClose = null;
  }
}
