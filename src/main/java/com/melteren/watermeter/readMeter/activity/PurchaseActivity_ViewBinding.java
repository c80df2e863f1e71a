/*
 * Assigns PurchaseActivity's imgMeter, tvMeterName, etMoney and btnBuy fields from the views with
 * matching ids, and sets them back to null on unbind. The one-argument constructor looks them up
 * in the activity's decor view, so the layout must already be set.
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

public class PurchaseActivity_ViewBinding implements Unbinder {
  private PurchaseActivity target;

  @UiThread
  public PurchaseActivity_ViewBinding(PurchaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PurchaseActivity_ViewBinding(PurchaseActivity target, View source) {
    this.target = target;

    // A view that is missing from the layout or has another type makes the lookup throw, naming
    // the field in its message.
    target.imgMeter = Utils.findRequiredViewAsType(source, R.id.imgMeter, "field 'imgMeter'", ImageView.class);
    target.tvMeterName = Utils.findRequiredViewAsType(source, R.id.tvMeterName, "field 'tvMeterName'", TextView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.btnBuy = Utils.findRequiredViewAsType(source, R.id.btn_buy, "field 'btnBuy'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a repeated unbind throw IllegalStateException instead of
    // clearing the fields twice.
    PurchaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgMeter = null;
    target.tvMeterName = null;
    target.etMoney = null;
    target.btnBuy = null;
  }
}
