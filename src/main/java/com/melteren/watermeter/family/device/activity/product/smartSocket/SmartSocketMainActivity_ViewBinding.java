/*
 * Binding for SmartSocketMainActivity: the constructor looks up eleven views and stores them in
 * the activity's fields. Seven of them get debounced click listeners that all call the one
 * onClick. The clickable views are also kept in private fields so unbind can detach their
 * listeners. unbind clears the activity fields and listeners, and throws if called twice.
 */
package com.melteren.watermeter.family.device.activity.product.smartSocket;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class SmartSocketMainActivity_ViewBinding implements Unbinder {
  private SmartSocketMainActivity target;

  private View viewImgRight;

  private View viewImgSocket;

  private View viewTvMonthUse;

  private View viewImgSwitch;

  private View viewTvDayUse;

  private View viewImgTiming;

  private View viewImgCountdown;

  /**
   * The decor view serves as the root under which every view is looked up.
   */
  @UiThread
  public SmartSocketMainActivity_ViewBinding(SmartSocketMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmartSocketMainActivity_ViewBinding(final SmartSocketMainActivity target, View source) {
    this.target = target;

    View view;
    // Finds and casts in one step. It throws with the description if the view is missing or of
    // another type.
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tvBaseTitle, "field 'tvBaseTitle'", TextView.class);
    // Clickable views are found first as plain Views, so the same object can fill the field, be
    // kept for unbind and receive the listener.
    view = Utils.findRequiredView(source, R.id.imgRight, "field 'imgRight' and method 'onClick'");
    target.imgRight = Utils.castView(view, R.id.imgRight, "field 'imgRight'", ImageView.class);
    viewImgRight = view;
    // Every listener forwards to the same onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgSocket, "field 'imgSocket' and method 'onClick'");
    target.imgSocket = Utils.castView(view, R.id.imgSocket, "field 'imgSocket'", ImageView.class);
    viewImgSocket = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSocketState = Utils.findRequiredViewAsType(source, R.id.tvSocketState, "field 'tvSocketState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvDayUse, "field 'tvDayUse' and method 'onClick'");
    target.tvDayUse = Utils.castView(view, R.id.tvDayUse, "field 'tvDayUse'", TextView.class);
    viewTvDayUse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMonthUse, "field 'tvMonthUse' and method 'onClick'");
    target.tvMonthUse = Utils.castView(view, R.id.tvMonthUse, "field 'tvMonthUse'", TextView.class);
    viewTvMonthUse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPower = Utils.findRequiredViewAsType(source, R.id.tvPower, "field 'tvPower'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgSwitch, "field 'imgSwitch' and method 'onClick'");
    target.imgSwitch = Utils.castView(view, R.id.imgSwitch, "field 'imgSwitch'", ImageView.class);
    viewImgSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgTiming, "field 'imgTiming' and method 'onClick'");
    target.imgTiming = Utils.castView(view, R.id.imgTiming, "field 'imgTiming'", ImageView.class);
    viewImgTiming = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgCountdown, "field 'imgCountdown' and method 'onClick'");
    target.imgCountdown = Utils.castView(view, R.id.imgCountdown, "field 'imgCountdown'", ImageView.class);
    viewImgCountdown = view;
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
    // A local copy lets the activity's fields be cleared after this.target is already null.
    SmartSocketMainActivity target = this.target;
    // A second unbind call throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every bound field in the activity is null, so any code touching these views
    // after unbind would fail.
    target.tvBaseTitle = null;
    target.imgRight = null;
    target.tvRight = null;
    target.imgSocket = null;
    target.tvSocketState = null;
    target.tvDayUse = null;
    target.tvMonthUse = null;
    target.tvPower = null;
    target.imgSwitch = null;
    target.imgTiming = null;
    target.imgCountdown = null;

    // Each clickable view loses its listener, dropping the reference back to the activity.
    viewImgRight.setOnClickListener(null);
    viewImgRight = null;
    viewImgSocket.setOnClickListener(null);
    viewImgSocket = null;
    viewTvDayUse.setOnClickListener(null);
    viewTvDayUse = null;
    viewTvMonthUse.setOnClickListener(null);
    viewTvMonthUse = null;
    viewImgSwitch.setOnClickListener(null);
    viewImgSwitch = null;
    viewImgTiming.setOnClickListener(null);
    viewImgTiming = null;
    viewImgCountdown.setOnClickListener(null);
    viewImgCountdown = null;
  }
}
