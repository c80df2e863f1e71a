/*
 * Wires SetupQualerixNetworkActivity's fields to the views of its layout for ButterKnife. Taps on
 * the scan and start buttons go to its onClick through a listener that ignores rapid repeat taps.
 * unbind clears those fields and listeners and may run only once.
 */
package com.melteren.watermeter.family.device.activity.product.qualerix;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class SetupQualerixNetworkActivity_ViewBinding implements Unbinder {
  private SetupQualerixNetworkActivity target;

  /**
   * Kept so unbind can remove the scan button's listener.
   */
  private View view2131296444;

  /**
   * Kept so unbind can remove the start button's listener.
   */
  private View view2131296451;

  @UiThread
  public SetupQualerixNetworkActivity_ViewBinding(SetupQualerixNetworkActivity target) {
    // Uses the window's decor view as the root to search for the layout's views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetupQualerixNetworkActivity_ViewBinding(final SetupQualerixNetworkActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type, and names
    // the field in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.edtPre = Utils.findRequiredViewAsType(source, R.id.edt_pre, "field 'edtPre'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_scan, "field 'btnScan' and method 'onClick'");
    target.btnScan = Utils.castView(view, R.id.btn_scan, "field 'btnScan'", Button.class);
    view2131296444 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edtSSID = Utils.findRequiredViewAsType(source, R.id.edt_ssid, "field 'edtSSID'", EditText.class);
    target.edtPASS = Utils.findRequiredViewAsType(source, R.id.edt_pass, "field 'edtPASS'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'btnStart' and method 'onClick'");
    target.btnStart = Utils.castView(view, R.id.btn_start, "field 'btnStart'", Button.class);
    view2131296451 = view;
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
    SetupQualerixNetworkActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its bound views.
    target.recyclerView = null;
    target.edtPre = null;
    target.btnScan = null;
    target.edtSSID = null;
    target.edtPASS = null;
    target.btnStart = null;

    // Listeners are removed through the stored views rather than the target's fields, because
    // those fields were just set to null.
    view2131296444.setOnClickListener(null);
    view2131296444 = null;
    view2131296451.setOnClickListener(null);
    view2131296451 = null;
  }
}
