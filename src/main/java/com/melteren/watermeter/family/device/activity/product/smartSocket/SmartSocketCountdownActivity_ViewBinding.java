/*
 * Connects SmartSocketCountdownActivity to its layout. It finds each required view under the
 * source root, stores it in the activity's field, and sends clicks on the five selectable views to
 * the activity's single onClick through debouncing listeners. Each clickable view is also kept
 * here so unbind can detach its listener. unbind clears all of this and may be called only once.
 */
package com.melteren.watermeter.family.device.activity.product.smartSocket;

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

public class SmartSocketCountdownActivity_ViewBinding implements Unbinder {
  private SmartSocketCountdownActivity target;

  private View oneMinView;

  private View threeMinView;

  private View fiveMinView;

  private View customView;

  private View startView;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set.
   */
  @UiThread
  public SmartSocketCountdownActivity_ViewBinding(SmartSocketCountdownActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmartSocketCountdownActivity_ViewBinding(final SmartSocketCountdownActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tvOneMin, "field 'tvOneMin' and method 'onClick'");
    target.tvOneMin = Utils.castView(view, R.id.tvOneMin, "field 'tvOneMin'", TextView.class);
    oneMinView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not call
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onClick(p);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvThreeMin, "field 'tvThreeMin' and method 'onClick'");
    target.tvThreeMin = Utils.castView(view, R.id.tvThreeMin, "field 'tvThreeMin'", TextView.class);
    threeMinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onClick(p);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFiveMin, "field 'tvFiveMin' and method 'onClick'");
    target.tvFiveMin = Utils.castView(view, R.id.tvFiveMin, "field 'tvFiveMin'", TextView.class);
    fiveMinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onClick(p);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCustom, "field 'tvCustom' and method 'onClick'");
    target.tvCustom = Utils.castView(view, R.id.tvCustom, "field 'tvCustom'", TextView.class);
    customView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onClick(p);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnStart, "field 'btnStart' and method 'onClick'");
    target.btnStart = Utils.castView(view, R.id.btnStart, "field 'btnStart'", Button.class);
    startView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onClick(p);
      }
    });
    // countdownView has no click handler, so it only needs a typed lookup.
    target.countdownView = Utils.findRequiredViewAsType(source, R.id.countdownView, "field 'countdownView'", CountdownView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmartSocketCountdownActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOneMin = null;
    target.tvThreeMin = null;
    target.tvFiveMin = null;
    target.tvCustom = null;
    target.btnStart = null;
    target.countdownView = null;

    // Detaching the listeners stops these views from keeping the binding, and through it the
    // activity, reachable.
    oneMinView.setOnClickListener(null);
    oneMinView = null;
    threeMinView.setOnClickListener(null);
    threeMinView = null;
    fiveMinView.setOnClickListener(null);
    fiveMinView = null;
    customView.setOnClickListener(null);
    customView = null;
    startView.setOnClickListener(null);
    startView = null;
  }
}
