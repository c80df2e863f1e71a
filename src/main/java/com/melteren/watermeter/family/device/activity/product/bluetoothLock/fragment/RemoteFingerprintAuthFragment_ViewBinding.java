/*
 * Binds a RemoteFingerprintAuthFragment to its layout. The phone field and both date labels go
 * into the fragment's fields. The authorise button and the two time rows are looked up only to
 * attach click listeners that call the fragment's onClick. unbind clears the fields, detaches
 * those listeners, and throws if called again.
 */
package com.melteren.watermeter.family.device.activity.product.bluetoothLock.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class RemoteFingerprintAuthFragment_ViewBinding implements Unbinder {
  private RemoteFingerprintAuthFragment target;

  /**
   * The fragment has no fields for the three clickable views, so they are held only here, where
   * unbind can remove their listeners.
   */
  private View btnAuthorisationView;

  private View rlStartTimeView;

  private View rlEndTimeView;

  @UiThread
  public RemoteFingerprintAuthFragment_ViewBinding(final RemoteFingerprintAuthFragment target,
      View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    // The description says method only because this view is not stored on the fragment; a missing
    // id still throws.
    view = Utils.findRequiredView(source, R.id.btn_authorisation, "method 'onClick'");
    btnAuthorisationView = view;
    // Debouncing drops rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_start_time, "method 'onClick'");
    rlStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_end_time, "method 'onClick'");
    rlEndTimeView = view;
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
    RemoteFingerprintAuthFragment target = this.target;
    // Clearing target first means any later unbind throws rather than touching views that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.tvStartTime = null;
    target.tvEndTime = null;

    btnAuthorisationView.setOnClickListener(null);
    btnAuthorisationView = null;
    rlStartTimeView.setOnClickListener(null);
    rlStartTimeView = null;
    rlEndTimeView.setOnClickListener(null);
    rlEndTimeView = null;
  }
}
