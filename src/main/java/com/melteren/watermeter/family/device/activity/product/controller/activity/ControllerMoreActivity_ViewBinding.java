/*
 * ButterKnife-style binding for the device settings screen. It assigns four TextView fields,
 * attaches debounced click listeners to two rows that both forward to onClick, and keeps those row
 * views so unbind can detach the listeners. unbind clears every field and listener, and a second
 * call throws.
 */
package com.melteren.watermeter.family.device.activity.product.controller.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class ControllerMoreActivity_ViewBinding implements Unbinder {
  private ControllerMoreActivity target;

  private View devicePortView;
  private View deviceLineView;

  @UiThread
  public ControllerMoreActivity_ViewBinding(ControllerMoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ControllerMoreActivity_ViewBinding(final ControllerMoreActivity target, View source) {
    this.target = target;

    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tvBaseTitle, "field 'tvBaseTitle'", TextView.class);
    target.tvDeviceNum = Utils.findRequiredViewAsType(source, R.id.tvDeviceNum, "field 'tvDeviceNum'", TextView.class);
    // The tvDeviceLine field is bound to the view with id tvDeviceDescribe. The tvDeviceLine id is
    // looked up separately below, only to attach a click listener.
    target.tvDeviceLine = Utils.findRequiredViewAsType(source, R.id.tvDeviceDescribe, "field 'tvDeviceLine'", TextView.class);
    View view;
    // The port view is looked up once and serves two roles: after a checked cast it fills the
    // field, and it also receives the click listener.
    view = Utils.findRequiredView(source, R.id.tvDevicePort, "field 'tvDevicePort' and method 'onClick'");
    target.tvDevicePort = Utils.castView(view, R.id.tvDevicePort, "field 'tvDevicePort'", TextView.class);
    devicePortView = view;
    // The debouncing listener ignores a click that arrives right after another one. It then passes
    // the view to onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view fills no activity field. It is kept in deviceLineView only so unbind can remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.tvDeviceLine, "method 'onClick'");
    deviceLineView = view;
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
    ControllerMoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above.
    this.target = null;

    target.tvBaseTitle = null;
    target.tvDeviceNum = null;
    target.tvDeviceLine = null;
    target.tvDevicePort = null;

    // Removing the listeners drops the anonymous classes, which capture the activity, from the
    // views.
    devicePortView.setOnClickListener(null);
    devicePortView = null;
    deviceLineView.setOnClickListener(null);
    deviceLineView = null;
  }
}
