/*
 * Connects a ReadMeterFragment's view fields to the views found by id under the given source view.
 * Clicks on imgLeft, imgRight, imgRefresh and ll_recharge all go to the fragment's single onClick
 * through debouncing listeners. Each clickable view is also kept in a field of its own so that
 * unbind can detach its listener. unbind nulls every bound fragment field and may run only once
 * per binding.
 */
package com.melteren.watermeter.readMeter.fragment;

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

public class ReadMeterFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private ReadMeterFragment target;

  private View viewImgRefresh;

  private View viewImgLeft;

  private View viewImgRight;

  private View viewLlRecharge;

  @UiThread
  public ReadMeterFragment_ViewBinding(final ReadMeterFragment target, View source) {
    this.target = target;

    View view;
    // The view is fetched once as a plain View so that one object can be cast into the field,
    // stored for unbind and given the listener; a missing id throws, using the quoted description
    // in the message.
    view = Utils.findRequiredView(source, R.id.imgLeft, "field 'imgLeft' and method 'onClick'");
    target.imgLeft = Utils.castView(view, R.id.imgLeft, "field 'imgLeft'", ImageView.class);
    viewImgLeft = view;
    // All four clickable views share target.onClick, so that method must tell them apart by the
    // view it receives; the debouncing wrapper drops a rapid repeat click.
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
    // The remaining views get no listeners; each one must exist under source with the given type,
    // or binding fails.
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
    target.deviceWater = Utils.findRequiredViewAsType(source, R.id.deviceWater, "field 'deviceWater'", WaterMeterView.class);
    target.tvEleEndCode = Utils.findRequiredViewAsType(source, R.id.tvEleEndCode, "field 'tvEleEndCode'", TextView.class);
    target.tvSwitch = Utils.findRequiredViewAsType(source, R.id.tvSwitch, "field 'tvSwitch'", TextView.class);
    target.tvPulse = Utils.findRequiredViewAsType(source, R.id.tvPulse, "field 'tvPulse'", TextView.class);
    target.tvEleRemainCode = Utils.findRequiredViewAsType(source, R.id.tvEleRemainCode, "field 'tvEleRemainCode'", TextView.class);
    target.deviceGas = Utils.findRequiredViewAsType(source, R.id.deviceGas, "field 'deviceGas'", LinearLayout.class);
    target.deviceElectricity = Utils.findRequiredViewAsType(source, R.id.deviceElectricity, "field 'deviceElectricity'", RelativeLayout.class);
    // Collects tv1 to tv8 in that order, so textViews index 0 is tv1 and index 7 is tv8.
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

  @Override
  @CallSuper
  public void unbind() {
    ReadMeterFragment target = this.target;
    // A second unbind throws instead of silently repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the fragment keeps no references to views after they are
    // released.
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

    // Clearing the listeners drops the anonymous listeners, which hold the fragment, from views
    // that may outlive this binding.
    viewImgLeft.setOnClickListener(null);
    viewImgLeft = null;
    viewImgRight.setOnClickListener(null);
    viewImgRight = null;
    viewImgRefresh.setOnClickListener(null);
    viewImgRefresh = null;
    viewLlRecharge.setOnClickListener(null);
    viewLlRecharge = null;
  }
}
