/*
 * Wires ExchangeMeterActivity to its layout. The constructor finds the meter-number and amount
 * fields and the exchange and connect buttons by id, and it routes clicks on those two buttons and
 * the scan button to the activity's onClick through debouncing listeners. unbind reverses this by
 * clearing the activity's fields and the three listeners, and a second call throws
 * IllegalStateException.
 */
package com.melteren.watermeter.manager.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;
import com.melteren.watermeter.customView.DecimalEditText;

public class ExchangeMeterActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeated unbind is detected.
   */
  private ExchangeMeterActivity target;

  /**
   * Kept so unbind can detach the click listener; each of these three view fields holds one
   * clicked view.
   */
  private View viewBtnExchange;

  private View viewBtnConnect;

  private View viewBtnScan;

  @UiThread
  public ExchangeMeterActivity_ViewBinding(ExchangeMeterActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeMeterActivity_ViewBinding(final ExchangeMeterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the layout has no view with this id or the view is of
    // another type.
    target.etMeterNo = Utils.findRequiredViewAsType(source, R.id.etMeterNo, "field 'etMeterNo'", EditText.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.etMoney, "field 'etMoney'", DecimalEditText.class);
    view = Utils.findRequiredView(source, R.id.btnExchange, "field 'btnExchange' and method 'onClick'");
    target.btnExchange = Utils.castView(view, R.id.btnExchange, "field 'btnExchange'", Button.class);
    viewBtnExchange = view;
    // ButterKnife's DebouncingOnClickListener drops a click that comes right after another, so a
    // double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnConnect, "field 'btnConnect' and method 'onClick'");
    target.btnConnect = Utils.castView(view, R.id.btnConnect, "field 'btnConnect'", Button.class);
    viewBtnConnect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The scan button only gets a click listener, with no field on the activity.
    view = Utils.findRequiredView(source, R.id.btnScan, "method 'onClick'");
    viewBtnScan = view;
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
    // The target is copied to a local before the field is cleared, so its view fields can still be
    // nulled afterwards.
    ExchangeMeterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMeterNo = null;
    target.etMoney = null;
    target.btnExchange = null;
    target.btnConnect = null;

    // Detaching the listeners stops the views from holding references back to the activity.
    viewBtnExchange.setOnClickListener(null);
    viewBtnExchange = null;
    viewBtnConnect.setOnClickListener(null);
    viewBtnConnect = null;
    viewBtnScan.setOnClickListener(null);
    viewBtnScan = null;
  }
}
