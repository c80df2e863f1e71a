/*
 * Connects SmartSocketTimingActivity to its layout. It fills the placeholder, list and add-button
 * fields and sends taps on the add button to the activity's onClick. unbind clears those fields
 * and removes the listener, and it may run only once.
 */
package com.melteren.watermeter.family.device.activity.product.smartSocket;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class SmartSocketTimingActivity_ViewBinding implements Unbinder {
  private SmartSocketTimingActivity target;

  private View addView;

  @UiThread
  public SmartSocketTimingActivity_ViewBinding(SmartSocketTimingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmartSocketTimingActivity_ViewBinding(final SmartSocketTimingActivity target,
      View source) {
    this.target = target;

    View view;
    target.llNoTiming = Utils.findRequiredViewAsType(source, R.id.ll_noTiming, "field 'llNoTiming'", LinearLayout.class);
    target.rvTiming = Utils.findRequiredViewAsType(source, R.id.rvTiming, "field 'rvTiming'", RecyclerView.class);
    // imgAdd is both a bound field and a click source, so the view is looked up once and then cast
    // to ImageView for the field.
    view = Utils.findRequiredView(source, R.id.imgAdd, "field 'imgAdd' and method 'onClick'");
    target.imgAdd = Utils.castView(view, R.id.imgAdd, "field 'imgAdd'", ImageView.class);
    addView = view;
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
    SmartSocketTimingActivity target = this.target;
    // The first unbind clears target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llNoTiming = null;
    target.rvTiming = null;
    target.imgAdd = null;

    // The listener is removed through the binding's own reference, because the activity's imgAdd
    // field was just set to null.
    addView.setOnClickListener(null);
    addView = null;
  }
}
