package com.melteren.watermeter.family.device.activity.product.camera.addDevice;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;
import com.melteren.watermeter.customView.VerificationCodeView;

/**
 * Assigns MInputVerifyCodeActivity's code view and phone-number text view from the layout, and
 * unbind sets them to null once. Each lookup throws if its ID is missing or has the wrong type, so
 * the layout must contain both views.
 */
public class MInputVerifyCodeActivity_ViewBinding implements Unbinder {
  private MInputVerifyCodeActivity target;

  @UiThread
  public MInputVerifyCodeActivity_ViewBinding(MInputVerifyCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MInputVerifyCodeActivity_ViewBinding(MInputVerifyCodeActivity target, View source) {
    this.target = target;

    target.mCodeView = Utils.findRequiredViewAsType(source, R.id.verificationcodeview, "field 'mCodeView'", VerificationCodeView.class);
    target.mPhoneview = Utils.findRequiredViewAsType(source, R.id.tv_phoneNumber, "field 'mPhoneview'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MInputVerifyCodeActivity target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCodeView = null;
    target.mPhoneview = null;
  }
}
