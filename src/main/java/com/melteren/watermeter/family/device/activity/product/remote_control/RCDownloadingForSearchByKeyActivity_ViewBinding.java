/*
 * Connects the reconnect button in the layout to the activity's onClicked through a debouncing
 * click listener. unbind detaches that listener and clears both references.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class RCDownloadingForSearchByKeyActivity_ViewBinding implements Unbinder {
  private RCDownloadingForSearchByKeyActivity target;

  private View viewBtnReconnect;

  @UiThread
  public RCDownloadingForSearchByKeyActivity_ViewBinding(RCDownloadingForSearchByKeyActivity target) {
    // Uses the window's decor view as the root, so the button is looked up in the whole content
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RCDownloadingForSearchByKeyActivity_ViewBinding(final RCDownloadingForSearchByKeyActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no btn_reconnect, so a layout change that drops
    // the button fails here.
    view = Utils.findRequiredView(source, R.id.btn_reconnect, "method 'onClicked'");
    viewBtnReconnect = view;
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
    // A second call to unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewBtnReconnect.setOnClickListener(null);
    viewBtnReconnect = null;
  }
}
