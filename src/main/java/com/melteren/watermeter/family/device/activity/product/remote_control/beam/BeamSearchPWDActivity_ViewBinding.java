/*
 * Assigns the activity's VerificationCodeView from its layout when constructed. unbind clears that
 * field and makes any later unbind call throw.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.beam;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;
import com.melteren.watermeter.customView.VerificationCodeView;

public class BeamSearchPWDActivity_ViewBinding implements Unbinder {
  private BeamSearchPWDActivity target;

  /**
   * Searches from the decor view, so the content view must be set first; ButterKnife throws if the
   * view is missing or is not a VerificationCodeView.
   */
  @UiThread
  public BeamSearchPWDActivity_ViewBinding(BeamSearchPWDActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeamSearchPWDActivity_ViewBinding(BeamSearchPWDActivity target, View source) {
    this.target = target;

    target.mVerificationCodeView = Utils.findRequiredViewAsType(source, R.id.verificationcodeview, "field 'mVerificationCodeView'", VerificationCodeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BeamSearchPWDActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVerificationCodeView = null;
  }
}
