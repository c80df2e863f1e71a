/*
 * Connects the auto-mapping screen's reconnect button to its onClicked method through a debouncing
 * click listener and keeps the view for unbind. The one-argument constructor searches the activity
 * window's decor view. unbind clears the target first, so calling it a second time throws.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class RCDownloadingForAutoMappingActivity_ViewBinding implements Unbinder {
  private RCDownloadingForAutoMappingActivity target;

  private View reconnectView;

  @UiThread
  public RCDownloadingForAutoMappingActivity_ViewBinding(
      RCDownloadingForAutoMappingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RCDownloadingForAutoMappingActivity_ViewBinding(
      final RCDownloadingForAutoMappingActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup, so a layout without btn_reconnect fails here instead of leaving the field
    // null.
    view = Utils.findRequiredView(source, R.id.btn_reconnect, "method 'onClicked'");
    reconnectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Detaching the listener drops the button's reference to the activity.
    reconnectView.setOnClickListener(null);
    reconnectView = null;
  }
}
