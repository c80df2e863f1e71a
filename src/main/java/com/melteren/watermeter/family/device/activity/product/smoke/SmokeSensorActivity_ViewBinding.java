/*
 * Wires SmokeSensorActivity's imgRight field to the R.id.imgRight view and routes its clicks to
 * the activity's onClick through a debouncing listener. unbind undoes both.
 */
package com.melteren.watermeter.family.device.activity.product.smoke;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class SmokeSensorActivity_ViewBinding implements Unbinder {
  private SmokeSensorActivity target;

  /**
   * Kept so unbind can detach the click listener after the target is cleared.
   */
  private View imgRightView;

  @UiThread
  public SmokeSensorActivity_ViewBinding(SmokeSensorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmokeSensorActivity_ViewBinding(final SmokeSensorActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id; the message names the field and the method that need it.
    view = Utils.findRequiredView(source, R.id.imgRight, "field 'imgRight' and method 'onClick'");
    target.imgRight = Utils.castView(view, R.id.imgRight, "field 'imgRight'", ImageView.class);
    imgRightView = view;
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
    SmokeSensorActivity target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields, so any later unbind takes the error path above.
    this.target = null;

    target.imgRight = null;

    imgRightView.setOnClickListener(null);
    imgRightView = null;
  }
}
