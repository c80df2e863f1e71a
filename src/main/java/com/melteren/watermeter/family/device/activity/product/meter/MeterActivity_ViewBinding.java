/*
 * Binds the meter screen's views from a root view into fields of a MeterActivity and later
 * releases them. The constructor looks up each view by id, checks its type and stores it on the
 * activity. Seven of those views also get a click listener, and every one of those listeners
 * forwards the clicked view to the activity's single onClick handler. The seven clickable views
 * are also kept in this object's own fields. unbind relies on them to detach the listeners after
 * it has cleared the activity's fields. unbind may run only once per binding.
 */
package com.melteren.watermeter.family.device.activity.product.meter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;
import com.melteren.watermeter.customView.WaterMeterView;

/**
 * Holds the bound activity until unbind runs. A null target marks the binding as already cleared.
 */
public class MeterActivity_ViewBinding implements Unbinder {
  private MeterActivity target;

  /**
   * Each of the seven view fields keeps a view that received a click listener, so unbind can
   * remove that listener even after the matching activity field is nulled.
   */
  private View viewImgLeft;

  private View viewImgRight;

  private View viewImgRefresh;

  private View viewLlRecharge;

  private View viewDeviceWater;

  private View viewDeviceGas;

  private View viewDeviceElectricity;

  @UiThread
  public MeterActivity_ViewBinding(MeterActivity target) {
    // Uses the window's decor view as the lookup root, so an id found anywhere in the activity's
    // window can be bound.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeterActivity_ViewBinding(final MeterActivity target, View source) {
    this.target = target;

    View view;
    // If the id is absent, findRequiredView throws IllegalStateException, and the message includes
    // the quoted field and method description. castView throws instead when the view is not an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.imgLeft, "field 'imgLeft' and method 'onClick'");
    target.imgLeft = Utils.castView(view, R.id.imgLeft, "field 'imgLeft'", ImageView.class);
    viewImgLeft = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first one has been
    // handled. The clicked view is passed on, so the one onClick handler can tell the seven
    // sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgRight, "field 'imgRight' and method 'onClick'");
    target.imgRight = Utils.castView(view, R.id.imgRight, "field 'imgRight'", ImageView.class);
    viewImgRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgRefresh, "field 'imgRefresh' and method 'onClick'");
    target.imgRefresh = Utils.castView(view, R.id.imgRefresh, "field 'imgRefresh'", ImageView.class);
    viewImgRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views with no click handler use findRequiredViewAsType, which does the lookup and the type
    // check in one call, and no reference is kept here.
    target.baseTitle = Utils.findRequiredViewAsType(source, R.id.tvBaseTitle, "field 'baseTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvReadTime = Utils.findRequiredViewAsType(source, R.id.tv_readTime, "field 'tvReadTime'", TextView.class);
    target.tvRecharge = Utils.findRequiredViewAsType(source, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_recharge, "field 'llRecharge' and method 'onClick'");
    target.llRecharge = Utils.castView(view, R.id.ll_recharge, "field 'llRecharge'", LinearLayout.class);
    viewLlRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvUse = Utils.findRequiredViewAsType(source, R.id.tv_use, "field 'tvUse'", TextView.class);
    target.tvMonthUse = Utils.findRequiredViewAsType(source, R.id.tv_monthUse, "field 'tvMonthUse'", TextView.class);
    target.tvEnergy = Utils.findRequiredViewAsType(source, R.id.tv_energy, "field 'tvEnergy'", TextView.class);
    target.tvValve = Utils.findRequiredViewAsType(source, R.id.tv_valve, "field 'tvValve'", TextView.class);
    target.tvTypeWord = Utils.findRequiredViewAsType(source, R.id.tvTypeWord, "field 'tvTypeWord'", TextView.class);
    target.tvMagnetic = Utils.findRequiredViewAsType(source, R.id.tv_magnetic, "field 'tvMagnetic'", TextView.class);
    target.llState = Utils.findRequiredViewAsType(source, R.id.ll_state, "field 'llState'", LinearLayout.class);
    target.tvRemain = Utils.findRequiredViewAsType(source, R.id.tv_remain, "field 'tvRemain'", TextView.class);
    view = Utils.findRequiredView(source, R.id.deviceWater, "field 'deviceWater' and method 'onClick'");
    // This lookup must return the app's custom WaterMeterView; a plain view with this id would
    // fail the cast.
    target.deviceWater = Utils.castView(view, R.id.deviceWater, "field 'deviceWater'", WaterMeterView.class);
    viewDeviceWater = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvEleEndCode = Utils.findRequiredViewAsType(source, R.id.tvEleEndCode, "field 'tvEleEndCode'", TextView.class);
    target.tvSwitch = Utils.findRequiredViewAsType(source, R.id.tvSwitch, "field 'tvSwitch'", TextView.class);
    target.tvPulse = Utils.findRequiredViewAsType(source, R.id.tvPulse, "field 'tvPulse'", TextView.class);
    target.tvEleRemainCode = Utils.findRequiredViewAsType(source, R.id.tvEleRemainCode, "field 'tvEleRemainCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.deviceGas, "field 'deviceGas' and method 'onClick'");
    target.deviceGas = Utils.castView(view, R.id.deviceGas, "field 'deviceGas'", LinearLayout.class);
    viewDeviceGas = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.deviceElectricity, "field 'deviceElectricity' and method 'onClick'");
    target.deviceElectricity = Utils.castView(view, R.id.deviceElectricity, "field 'deviceElectricity'", RelativeLayout.class);
    viewDeviceElectricity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Each lookup throws rather than returning null, so the list holds all eight views, in tv1 to
    // tv8 order.
    target.textViews = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.tv1, "field 'textViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv2, "field 'textViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv3, "field 'textViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv4, "field 'textViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv5, "field 'textViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv6, "field 'textViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv7, "field 'textViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv8, "field 'textViews'", TextView.class));
  }

  /**
   * Releases everything the constructor set up. Calling it a second time throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    MeterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before any other step, so a repeated call stops at the check above.
    this.target = null;

    // Nulls every bound field, including the list, so the activity stops pointing at its views.
    target.imgLeft = null;
    target.imgRight = null;
    target.imgRefresh = null;
    target.baseTitle = null;
    target.toolbar = null;
    target.tvTime = null;
    target.tvReadTime = null;
    target.tvRecharge = null;
    target.llRecharge = null;
    target.tvUse = null;
    target.tvMonthUse = null;
    target.tvEnergy = null;
    target.tvValve = null;
    target.tvTypeWord = null;
    target.tvMagnetic = null;
    target.llState = null;
    target.tvRemain = null;
    target.deviceWater = null;
    target.tvEleEndCode = null;
    target.tvSwitch = null;
    target.tvPulse = null;
    target.tvEleRemainCode = null;
    target.deviceGas = null;
    target.deviceElectricity = null;
    target.textViews = null;

    // Each anonymous listener holds the activity, so setting it to null drops that reference from
    // the view as well.
    viewImgLeft.setOnClickListener(null);
    viewImgLeft = null;
    viewImgRight.setOnClickListener(null);
    viewImgRight = null;
    viewImgRefresh.setOnClickListener(null);
    viewImgRefresh = null;
    viewLlRecharge.setOnClickListener(null);
    viewLlRecharge = null;
    viewDeviceWater.setOnClickListener(null);
    viewDeviceWater = null;
    viewDeviceGas.setOnClickListener(null);
    viewDeviceGas = null;
    viewDeviceElectricity.setOnClickListener(null);
    viewDeviceElectricity = null;
  }
}
