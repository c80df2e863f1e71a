/*
 * Binds MeterStateActivity's three status text fields to views in its layout, with no click
 * listeners, and releases them in unbind.
 */
package com.melteren.watermeter.family.device.activity.product.meter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class MeterStateActivity_ViewBinding implements Unbinder {
  private MeterStateActivity target;

  @UiThread
  public MeterStateActivity_ViewBinding(MeterStateActivity target) {
    // Searches from the window's decor view, so the whole activity layout is covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeterStateActivity_ViewBinding(MeterStateActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout, so binding fails before any text is
    // set.
    target.tvMeterValveState = Utils.findRequiredViewAsType(source, R.id.tvMeterValveState, "field 'tvMeterValveState'", TextView.class);
    target.tvMeterBatteryStatus = Utils.findRequiredViewAsType(source, R.id.tvMeterBatteryStatus, "field 'tvMeterBatteryStatus'", TextView.class);
    target.tvMeterMagneticState = Utils.findRequiredViewAsType(source, R.id.tvMeterMagneticState, "field 'tvMeterMagneticState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeterStateActivity target = this.target;
    // A second unbind throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMeterValveState = null;
    target.tvMeterBatteryStatus = null;
    target.tvMeterMagneticState = null;
  }
}
