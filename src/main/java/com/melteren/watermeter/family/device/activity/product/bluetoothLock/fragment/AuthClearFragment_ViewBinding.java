/*
 * Binds the password label and phone field of AuthClearFragment's layout and forwards
 * generate-button clicks to its onClick; unbind reverses all of it and can run once per instance.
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

public class AuthClearFragment_ViewBinding implements Unbinder {
  private AuthClearFragment target;

  private View genPwdView;

  @UiThread
  public AuthClearFragment_ViewBinding(final AuthClearFragment target, View source) {
    this.target = target;

    View view;
    target.tvPwd = Utils.findRequiredViewAsType(source, R.id.tvPwd, "field 'tvPwd'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    // The button goes into no field on the target, so genPwdView is the only reference kept, and
    // unbind needs it to detach the listener.
    view = Utils.findRequiredView(source, R.id.tvGenPwd, "method 'onClick'");
    genPwdView = view;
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
    AuthClearFragment target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPwd = null;
    target.etPhone = null;

    genPwdView.setOnClickListener(null);
    genPwdView = null;
  }
}
