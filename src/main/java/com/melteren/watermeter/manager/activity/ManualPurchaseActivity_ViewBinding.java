/*
 * ButterKnife view binding for ManualPurchaseActivity. It looks up the meter image, the meter name
 * and amount text views, and the buy button under the activity's root view (the decor view by
 * default), then stores them in the activity's fields. No listeners are attached here, because the
 * activity sets its own click handler on the button. unbind() nulls the four fields and throws if
 * it is called a second time.
 */
package com.melteren.watermeter.manager.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class ManualPurchaseActivity_ViewBinding implements Unbinder {
  private ManualPurchaseActivity target;

  @UiThread
  public ManualPurchaseActivity_ViewBinding(ManualPurchaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManualPurchaseActivity_ViewBinding(ManualPurchaseActivity target, View source) {
    this.target = target;

    target.imgMeter = Utils.findRequiredViewAsType(source, R.id.imgMeter, "field 'imgMeter'", ImageView.class);
    target.tvMeterName = Utils.findRequiredViewAsType(source, R.id.tvMeterName, "field 'tvMeterName'", TextView.class);
    target.tvMonkey = Utils.findRequiredViewAsType(source, R.id.tvMonkey, "field 'tvMonkey'", TextView.class);
    target.btnBuy = Utils.findRequiredViewAsType(source, R.id.btn_buy, "field 'btnBuy'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManualPurchaseActivity target = this.target;
    // A null target means unbind() already ran, so the second call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgMeter = null;
    target.tvMeterName = null;
    target.tvMonkey = null;
    target.btnBuy = null;
  }
}
