/*
 * Connects the air-conditioner control activity to its layout. It looks up the mode icon,
 * temperature text, sliding panel and arrow views under the given root and stores them in the
 * activity's fields. It then gives each of eleven button views a debouncing click listener that
 * forwards to the activity's single onClick. unbind reverses this by clearing the activity fields,
 * removing every listener and dropping its own view references; a second call throws
 * IllegalStateException.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.tuya;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class TYAirConditionerControlActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; a null value marks the bindings as already
   * released.
   */
  private TYAirConditionerControlActivity target;

  /**
   * Each button view is kept so that unbind can later remove its listener.
   */
  private View viewHot;

  private View viewPower;

  private View viewMinus;

  private View viewAdd;

  private View viewCold;

  private View viewRightLeft;

  private View viewTopBottom;

  private View viewAirVolume;

  private View viewModel;

  private View viewTiming;

  private View viewSleep;

  /**
   * Binds against the activity window's decor view, so the content layout must already be set.
   */
  @UiThread
  public TYAirConditionerControlActivity_ViewBinding(TYAirConditionerControlActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TYAirConditionerControlActivity_ViewBinding(final TYAirConditionerControlActivity target,
      View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error raised when the id is missing or the view has
    // another type.
    target.mModeView = Utils.findRequiredViewAsType(source, R.id.iv_top_model, "field 'mModeView'", ImageView.class);
    target.mTempratureView = Utils.findRequiredViewAsType(source, R.id.tv_temprature, "field 'mTempratureView'", TextView.class);
    target.mSlidingLayout = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'mSlidingLayout'", SlidingUpPanelLayout.class);
    target.mBottomArrow = Utils.findRequiredViewAsType(source, R.id.iv_bottom_arrow, "field 'mBottomArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_hot, "method 'onClick'");
    viewHot = view;
    // DebouncingOnClickListener suppresses repeated clicks in quick succession, so a fast double
    // tap does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Every button goes to the same onClick, which dispatches on the view's id.
    view = Utils.findRequiredView(source, R.id.ll_power, "method 'onClick'");
    viewPower = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_minus, "method 'onClick'");
    viewMinus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'onClick'");
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cold, "method 'onClick'");
    viewCold = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right_left, "method 'onClick'");
    viewRightLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_top_bottom, "method 'onClick'");
    viewTopBottom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_air_volume, "method 'onClick'");
    viewAirVolume = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_model, "method 'onClick'");
    viewModel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_timing, "method 'onClick'");
    viewTiming = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sleep, "method 'onClick'");
    viewSleep = view;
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
    TYAirConditionerControlActivity target = this.target;
    // Guards against a second unbind after the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields stops the activity from keeping references to the views after
    // unbinding.
    target.mModeView = null;
    target.mTempratureView = null;
    target.mSlidingLayout = null;
    target.mBottomArrow = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    viewHot.setOnClickListener(null);
    viewHot = null;
    viewPower.setOnClickListener(null);
    viewPower = null;
    viewMinus.setOnClickListener(null);
    viewMinus = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;
    viewCold.setOnClickListener(null);
    viewCold = null;
    viewRightLeft.setOnClickListener(null);
    viewRightLeft = null;
    viewTopBottom.setOnClickListener(null);
    viewTopBottom = null;
    viewAirVolume.setOnClickListener(null);
    viewAirVolume = null;
    viewModel.setOnClickListener(null);
    viewModel = null;
    viewTiming.setOnClickListener(null);
    viewTiming = null;
    viewSleep.setOnClickListener(null);
    viewSleep = null;
  }
}
