/*
 * Butter Knife binding for SelectTimeIntervalActivity. It finds each annotated view by id under a
 * root view, assigns it to the activity's field, and sends clicks on tvRight and llRepeat to the
 * activity's onClick through a debouncing listener. unbind reverses all of this exactly once.
 */
package com.melteren.watermeter.family.Intelligence.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class SelectTimeIntervalActivity_ViewBinding implements Unbinder {
  private SelectTimeIntervalActivity target;

  private View viewTvRight;

  private View viewLlRepeat;

  @UiThread
  public SelectTimeIntervalActivity_ViewBinding(SelectTimeIntervalActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectTimeIntervalActivity_ViewBinding(final SelectTimeIntervalActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tvBaseTitle, "field 'tvBaseTitle'", TextView.class);
    // tvRight is looked up once and used both as the field and as the click source; castView
    // checks it is a TextView.
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
    // Kept so unbind can detach the listener later.
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.diver = Utils.findRequiredView(source, R.id.diver, "field 'diver'");
    target.tvRepeat = Utils.findRequiredViewAsType(source, R.id.tvRepeat, "field 'tvRepeat'", TextView.class);
    target.tvTimeTips = Utils.findRequiredViewAsType(source, R.id.tv_time_tips, "field 'tvTimeTips'", TextView.class);
    // llRepeat has no field; it is only a click source, so its view is stored just for unbind.
    view = Utils.findRequiredView(source, R.id.llRepeat, "method 'onClick'");
    viewLlRepeat = view;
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
    SelectTimeIntervalActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.tvBaseTitle = null;
    target.tvRight = null;
    target.diver = null;
    target.tvRepeat = null;
    target.tvTimeTips = null;

    // Clearing the listeners drops the views' references to the activity through the anonymous
    // listeners.
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewLlRepeat.setOnClickListener(null);
    viewLlRepeat = null;
  }
}
