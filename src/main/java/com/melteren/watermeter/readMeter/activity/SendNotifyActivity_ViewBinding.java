/*
 * Binds SendNotifyActivity's etContent and rvSend fields to views found by id, and sends clicks on
 * tvRight to the activity's onClick; unbind clears those fields and the listener and may run only
 * once.
 */
package com.melteren.watermeter.readMeter.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class SendNotifyActivity_ViewBinding implements Unbinder {
  private SendNotifyActivity target;

  private View viewTvRight;

  @UiThread
  public SendNotifyActivity_ViewBinding(SendNotifyActivity target) {
    // Without an explicit root, the views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendNotifyActivity_ViewBinding(final SendNotifyActivity target, View source) {
    this.target = target;

    View view;
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.rvSend = Utils.findRequiredViewAsType(source, R.id.rvSend, "field 'rvSend'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvRight, "method 'onClick'");
    viewTvRight = view;
    // The debouncing wrapper drops a rapid repeat tap, which helps avoid sending the same notice
    // twice.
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
    SendNotifyActivity target = this.target;
    // A second unbind throws instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.rvSend = null;

    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
  }
}
