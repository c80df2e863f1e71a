/*
 * Binds the password label, phone field and generate button of AuthForeverFragment's layout and
 * sends button clicks to its onClick. The constructor fills the target's fields, and unbind nulls
 * them again and removes the listener. A second unbind throws.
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

public class AuthForeverFragment_ViewBinding implements Unbinder {
  private AuthForeverFragment target;

  private View genPwdView;

  @UiThread
  public AuthForeverFragment_ViewBinding(final AuthForeverFragment target, View source) {
    this.target = target;

    View view;
    target.tvPwd = Utils.findRequiredViewAsType(source, R.id.tvPwd, "field 'tvPwd'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    // One lookup serves both jobs: castView stores the view as tvGenPwd, and the same view gets
    // the click listener.
    view = Utils.findRequiredView(source, R.id.tvGenPwd, "field 'tvGenPwd' and method 'onClick'");
    target.tvGenPwd = Utils.castView(view, R.id.tvGenPwd, "field 'tvGenPwd'", TextView.class);
    genPwdView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not start two
    // requests.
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
    AuthForeverFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPwd = null;
    target.etPhone = null;
    target.tvGenPwd = null;

    // The listener is detached through genPwdView because target.tvGenPwd was already nulled just
    // above.
    genPwdView.setOnClickListener(null);
    genPwdView = null;
  }
}
