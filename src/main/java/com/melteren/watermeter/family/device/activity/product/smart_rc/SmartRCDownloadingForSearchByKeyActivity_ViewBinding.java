/*
 * Connects the activity's reconnect button to onClicked through a debouncing click listener, and
 * removes that listener again in unbind.
 */
package com.melteren.watermeter.family.device.activity.product.smart_rc;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class SmartRCDownloadingForSearchByKeyActivity_ViewBinding implements Unbinder {
  private SmartRCDownloadingForSearchByKeyActivity target;

  /**
   * The button is kept so that unbind can detach its listener.
   */
  private View reconnectView;

  @UiThread
  public SmartRCDownloadingForSearchByKeyActivity_ViewBinding(
      SmartRCDownloadingForSearchByKeyActivity target) {
    // Uses the window's decor view as the root for the view lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmartRCDownloadingForSearchByKeyActivity_ViewBinding(
      final SmartRCDownloadingForSearchByKeyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks btn_reconnect. The quoted text only names the
    // binding in that error.
    view = Utils.findRequiredView(source, R.id.btn_reconnect, "method 'onClicked'");
    reconnectView = view;
    // DebouncingOnClickListener drops clicks that come in rapid succession, so onClicked runs once
    // per tap burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Detaching the listener stops the button from keeping a reference to the activity after
    // unbind.
    reconnectView.setOnClickListener(null);
    reconnectView = null;
  }
}
