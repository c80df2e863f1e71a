/*
 * Binds the password label, phone field, generate button and send button of AuthSingleFragment's
 * layout, and sends generate-button clicks to its onClick. unbind nulls all four fields, detaches
 * the listener, and throws if called a second time.
 */
package com.melteren.watermeter.family.device.activity.product.bluetoothLock.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class AuthSingleFragment_ViewBinding implements Unbinder {
  private AuthSingleFragment target;

  private View genPwdView;

  @UiThread
  public AuthSingleFragment_ViewBinding(final AuthSingleFragment target, View source) {
    this.target = target;

    View view;
    target.tvPwd = Utils.findRequiredViewAsType(source, R.id.tvPwd, "field 'tvPwd'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    // tvGenPwd is both a field and a click target, so one lookup feeds castView and the listener.
    view = Utils.findRequiredView(source, R.id.tvGenPwd, "field 'tvGenPwd' and method 'onClick'");
    target.tvGenPwd = Utils.castView(view, R.id.tvGenPwd, "field 'tvGenPwd'", TextView.class);
    genPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btnSend is only bound as a field and gets no listener, so unbind only has to null it.
    target.btnSend = Utils.findRequiredViewAsType(source, R.id.btnSend, "field 'btnSend'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The reference is copied to a local before this.target is nulled, so the fields below can
    // still be cleared.
    AuthSingleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPwd = null;
    target.etPhone = null;
    target.tvGenPwd = null;
    target.btnSend = null;

    genPwdView.setOnClickListener(null);
    genPwdView = null;
  }
}
