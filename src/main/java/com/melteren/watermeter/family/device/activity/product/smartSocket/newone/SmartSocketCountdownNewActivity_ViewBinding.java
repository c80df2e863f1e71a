/*
 * Connects the countdown activity's fields to the views in its layout and routes clicks on the
 * three presets, the custom option and the start button to its onClick. The constructor finds each
 * view by id, casts it and stores it on the activity. It keeps the clickable ones so unbind can
 * later detach their listeners and clear every field.
 */
package com.melteren.watermeter.family.device.activity.product.smartSocket.newone;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;
import com.melteren.watermeter.customView.CountdownView;

public class SmartSocketCountdownNewActivity_ViewBinding implements Unbinder {
  private SmartSocketCountdownNewActivity target;

  private View tvOneMinView;
  private View tvThreeMinView;
  private View tvFiveMinView;
  private View tvCustomView;
  private View btnStartView;

  @UiThread
  public SmartSocketCountdownNewActivity_ViewBinding(SmartSocketCountdownNewActivity target) {
    // Finds the views under the activity's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmartSocketCountdownNewActivity_ViewBinding(final SmartSocketCountdownNewActivity target,
      View source) {
    this.target = target;

    View view;
    // The lookup throws if the layout has no view with this id, and the cast throws if the view is
    // not a TextView; the description text names the field in that error.
    view = Utils.findRequiredView(source, R.id.tvOneMin, "field 'tvOneMin' and method 'onClick'");
    target.tvOneMin = Utils.castView(view, R.id.tvOneMin, "field 'tvOneMin'", TextView.class);
    tvOneMinView = view;
    // The debouncing listener drops a click that arrives in quick succession after another, so a
    // rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvThreeMin, "field 'tvThreeMin' and method 'onClick'");
    target.tvThreeMin = Utils.castView(view, R.id.tvThreeMin, "field 'tvThreeMin'", TextView.class);
    tvThreeMinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFiveMin, "field 'tvFiveMin' and method 'onClick'");
    target.tvFiveMin = Utils.castView(view, R.id.tvFiveMin, "field 'tvFiveMin'", TextView.class);
    tvFiveMinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCustom, "field 'tvCustom' and method 'onClick'");
    target.tvCustom = Utils.castView(view, R.id.tvCustom, "field 'tvCustom'", TextView.class);
    tvCustomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnStart, "field 'btnStart' and method 'onClick'");
    target.btnStart = Utils.castView(view, R.id.btnStart, "field 'btnStart'", Button.class);
    btnStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Views without click handling are only found and stored.
    target.countdownView = Utils.findRequiredViewAsType(source, R.id.countdownView, "field 'countdownView'", CountdownView.class);
    target.diver = Utils.findRequiredView(source, R.id.diver, "field 'diver'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SmartSocketCountdownNewActivity target = this.target;
    // A second call to unbind throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOneMin = null;
    target.tvThreeMin = null;
    target.tvFiveMin = null;
    target.tvCustom = null;
    target.btnStart = null;
    target.countdownView = null;
    target.diver = null;

    // Removing the listeners also drops the references they hold to the activity.
    tvOneMinView.setOnClickListener(null);
    tvOneMinView = null;
    tvThreeMinView.setOnClickListener(null);
    tvThreeMinView = null;
    tvFiveMinView.setOnClickListener(null);
    tvFiveMinView = null;
    tvCustomView.setOnClickListener(null);
    tvCustomView = null;
    btnStartView.setOnClickListener(null);
    btnStartView = null;
  }
}
