/*
 * Wires PurchasePropertyFeeActivity's imgMeter, tvMeterName, etMoney and btnBuy fields to the
 * views with ids imgMeter, tvMeterName, et_money and btn_buy, and nulls them on unbind.
 * ButterKnife.bind in onCreate reaches it after setContentView, so the decor view already holds
 * the layout.
 */
package com.melteren.watermeter.readMeter.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class PurchasePropertyFeeActivity_ViewBinding implements Unbinder {
  private PurchasePropertyFeeActivity target;

  @UiThread
  public PurchasePropertyFeeActivity_ViewBinding(PurchasePropertyFeeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PurchasePropertyFeeActivity_ViewBinding(PurchasePropertyFeeActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, naming the field in its
    // message.
    target.imgMeter = Utils.findRequiredViewAsType(source, R.id.imgMeter, "field 'imgMeter'", ImageView.class);
    target.tvMeterName = Utils.findRequiredViewAsType(source, R.id.tvMeterName, "field 'tvMeterName'", TextView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.btnBuy = Utils.findRequiredViewAsType(source, R.id.btn_buy, "field 'btnBuy'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target first makes a second unbind throw IllegalStateException.
    PurchasePropertyFeeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgMeter = null;
    target.tvMeterName = null;
    target.etMoney = null;
    target.btnBuy = null;
  }
}
