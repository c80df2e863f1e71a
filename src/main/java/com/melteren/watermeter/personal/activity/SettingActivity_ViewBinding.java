/*
 * Wires SettingActivity's views: it looks up tv_cachesize and puts debounced click listeners on
 * the reset and clear views, forwarding both to the activity's onClick. The two View fields keep
 * those views so unbind can detach their listeners.
 */
package com.melteren.watermeter.personal.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View viewTvReset;

  private View viewLlClear;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // The one-argument form binds against the activity window's decor view, so ids are looked up
    // across the whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a TextView, naming the field in the message.
    target.tv_cachesize = Utils.findRequiredViewAsType(source, R.id.tv_cachesize, "field 'tv_cachesize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_reset, "method 'onClick'");
    viewTvReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clear, "method 'onClick'");
    viewLlClear = view;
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
    SettingActivity target = this.target;
    // A second unbind call is refused, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_cachesize = null;

    // Removing the listeners stops the views from keeping a reference back to the activity.
    viewTvReset.setOnClickListener(null);
    viewTvReset = null;
    viewLlClear.setOnClickListener(null);
    viewLlClear = null;
  }
}
