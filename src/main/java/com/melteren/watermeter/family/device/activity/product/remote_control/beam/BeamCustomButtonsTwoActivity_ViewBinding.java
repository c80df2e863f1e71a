/*
 * Binds the iv_big ImageView of BeamCustomButtonsTwoActivity into its mImageView field, and clears
 * that field again on unbind. A second unbind throws.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.beam;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class BeamCustomButtonsTwoActivity_ViewBinding implements Unbinder {
  private BeamCustomButtonsTwoActivity target;

  @UiThread
  public BeamCustomButtonsTwoActivity_ViewBinding(BeamCustomButtonsTwoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeamCustomButtonsTwoActivity_ViewBinding(BeamCustomButtonsTwoActivity target,
      View source) {
    this.target = target;

    // Fails right away if iv_big is missing or is not an ImageView.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.iv_big, "field 'mImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is used so the field can be set to null before the activity's view field is
    // cleared.
    BeamCustomButtonsTwoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
  }
}
