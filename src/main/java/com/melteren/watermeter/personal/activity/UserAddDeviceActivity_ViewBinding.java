/*
 * Binds UserAddDeviceActivity's input field and Next button, and sends clicks on Next and Scan
 * through debounced listeners to the activity's onClick(View), which tells them apart by id.
 * unbind nulls the activity's fields and detaches both listeners, and it can run only once.
 */
package com.melteren.watermeter.personal.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class UserAddDeviceActivity_ViewBinding implements Unbinder {
  private UserAddDeviceActivity target;

  private View viewBtnNext;

  private View viewBtnScan;

  @UiThread
  public UserAddDeviceActivity_ViewBinding(UserAddDeviceActivity target) {
    // The one-argument form binds against the activity window's decor view, so ids are looked up
    // across the whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserAddDeviceActivity_ViewBinding(final UserAddDeviceActivity target, View source) {
    this.target = target;

    View view;
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    // One lookup of the Next view serves both as the btnNext field and as a click source.
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onClick'");
    // castView throws, naming the field, if the found view is not a Button.
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnScan, "method 'onClick'");
    viewBtnScan = view;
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
    UserAddDeviceActivity target = this.target;
    // A second unbind call is refused, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.btnNext = null;

    // Removing the listeners stops the views from keeping a reference back to the activity.
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
    viewBtnScan.setOnClickListener(null);
    viewBtnScan = null;
  }
}
