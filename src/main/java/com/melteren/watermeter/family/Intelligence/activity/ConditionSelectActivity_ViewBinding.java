/*
 * Binds the ButterKnife fields of ConditionSelectActivity. The constructor looks up each required
 * view under the source view, casts it and assigns it to the target. Clicks on tvRight and
 * llSelect go through DebouncingOnClickListener to the activity's onClick. unbind nulls every
 * bound field and removes both listeners, so it may run only once per binding.
 */
package com.melteren.watermeter.family.Intelligence.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class ConditionSelectActivity_ViewBinding implements Unbinder {
  private ConditionSelectActivity target;

  private View viewTvRight;

  private View viewLlSelect;

  @UiThread
  public ConditionSelectActivity_ViewBinding(ConditionSelectActivity target) {
    // The one-argument form searches from the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConditionSelectActivity_ViewBinding(final ConditionSelectActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The raw view is kept in viewTvRight so unbind can remove its listener after the target field
    // is cleared.
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.diver = Utils.findRequiredView(source, R.id.diver, "field 'diver'");
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tvCity, "field 'tvCity'", TextView.class);
    target.tvCondition = Utils.findRequiredViewAsType(source, R.id.tvCondition, "field 'tvCondition'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llSelect, "field 'llSelect' and method 'onClick'");
    target.llSelect = Utils.castView(view, R.id.llSelect, "field 'llSelect'", LinearLayout.class);
    viewLlSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConditionSelectActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvRight = null;
    target.diver = null;
    target.tvCity = null;
    target.tvCondition = null;
    target.llSelect = null;

    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewLlSelect.setOnClickListener(null);
    viewLlSelect = null;
  }
}
