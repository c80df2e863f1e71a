/*
 * Binds the confirm text view and sends its clicks to the activity's onClick through a debouncing
 * listener. unbind clears the field and detaches that listener.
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

public class SelectDelayTimeActivity_ViewBinding implements Unbinder {
  private SelectDelayTimeActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view after the activity field has
   * been cleared.
   */
  private View tvRightView;

  @UiThread
  public SelectDelayTimeActivity_ViewBinding(SelectDelayTimeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectDelayTimeActivity_ViewBinding(final SelectDelayTimeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
    tvRightView = view;
    // DebouncingOnClickListener ignores a second tap that lands before the first has been handled,
    // so a quick double tap on confirm reaches onClick once.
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
    SelectDelayTimeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRight = null;

    // Without this the view would keep a listener that still refers to the old activity.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
