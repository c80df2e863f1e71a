/*
 * Connects a SmartSocketNewFragment to its views. The constructor finds each required view in
 * source and casts it into the fragment's field. For the six clickable views it also keeps the
 * view and sets a debouncing listener that calls the fragment's single onClick. unbind is meant to
 * run once after construction: it clears the fragment's fields, removes the listeners and drops
 * its own references, and a second call throws.
 */
package com.melteren.watermeter.family.device.activity.product.smartSocket.newone;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

/**
 * Binds the fragment's @BindView fields in its inflated root; the six clickable views route to
 * the one onClick, which switches on the view id.
 */
public class SmartSocketNewFragment_ViewBinding implements Unbinder {
  private SmartSocketNewFragment target;
  /**
   * These six references exist only so unbind can remove the click listeners; the fragment's own
   * fields are nulled separately.
   */
  private View viewTvDayUse;
  private View viewTvMonthUse;
  private View viewImgSocket;
  private View viewImgTiming;
  private View viewImgCountdown;
  private View viewImgSwitch;

  @UiThread
  public SmartSocketNewFragment_ViewBinding(final SmartSocketNewFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and the description names
    // the field and method so the error points at this binding.
    view = Utils.findRequiredView(source, R.id.imgSocket, "field 'imgSocket' and method 'onClick'");
    target.imgSocket = Utils.castView(view, R.id.imgSocket, "field 'imgSocket'", ImageView.class);
    viewImgSocket = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are looked up and cast in one step; tvSocketState, tvPower and
    // tvCoutDown are bound this way.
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
    target.tvCoutDown = Utils.findRequiredViewAsType(source, R.id.tvCoutDown, "field 'tvCoutDown'", TextView.class);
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
    SmartSocketNewFragment target = this.target;
    // Checked first so a second unbind fails with a clear message instead of calling
    // setOnClickListener on the already nulled view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgSocket = null;
    target.tvSocketState = null;
    target.tvDayUse = null;
    target.tvMonthUse = null;
    target.tvPower = null;
    target.tvCoutDown = null;
    target.imgSwitch = null;
    target.imgTiming = null;
    target.imgCountdown = null;

    // Removing each listener cuts the path from the views back to the fragment through the
    // anonymous listeners.
    viewTvDayUse.setOnClickListener(null);
    viewTvDayUse = null;
    viewTvMonthUse.setOnClickListener(null);
    viewTvMonthUse = null;
    viewImgSocket.setOnClickListener(null);
    viewImgSocket = null;
    viewImgTiming.setOnClickListener(null);
    viewImgTiming = null;
    viewImgCountdown.setOnClickListener(null);
    viewImgCountdown = null;
    viewImgSwitch.setOnClickListener(null);
    viewImgSwitch = null;
  }
}
