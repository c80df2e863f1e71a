/*
 * Binds BeamSmartSearchPreActivity's views: the ImageView iv_big goes into mImageView, and
 * btn_next gets a debouncing click listener that forwards to the activity's onClick. The activity
 * keeps no field for the button. unbind clears both and may be called only once.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.beam;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class BeamSmartSearchPreActivity_ViewBinding implements Unbinder {
  private BeamSmartSearchPreActivity target;

  private View viewNext;

  @UiThread
  public BeamSmartSearchPreActivity_ViewBinding(BeamSmartSearchPreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeamSmartSearchPreActivity_ViewBinding(final BeamSmartSearchPreActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType does the lookup and type check in one call; this view gets a field
    // but no listener.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.iv_big, "field 'mImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
    // The button is kept only here, since the activity has no field for it and unbind needs it to
    // detach the listener.
    viewNext = view;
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
    BeamSmartSearchPreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;

    viewNext.setOnClickListener(null);
    viewNext = null;
  }
}
